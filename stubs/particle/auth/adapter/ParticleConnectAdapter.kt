// Stand-in for the SDK maker's particle.auth.adapter.ParticleConnectAdapter and ParticleConnectConfig.
// The sign-in service is out of reach: connecting signs in the account of the login id the host gives.
package particle.auth.adapter

import com.connect.common.SignInAdapter
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.MobileWCWalletName

class ParticleConnectAdapter(loginId: String) : SignInAdapter(MobileWCWalletName.Particle.name, loginId)

data class ParticleConnectConfig(val loginType: LoginType, val supportAuthType: Int)
