// Stand-in for the SDK maker's auth.core.adapter.AuthCoreAdapter.
// The sign-in service is out of reach: connecting signs in the account of the login id the host gives.
package auth.core.adapter

import com.connect.common.SignInAdapter
import com.zendetor.base.model.MobileWCWalletName

class AuthCoreAdapter(loginId: String) : SignInAdapter(MobileWCWalletName.AuthCore.name, loginId)

