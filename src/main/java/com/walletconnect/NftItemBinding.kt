/*
 * Binds one NFT list item: a name text, a 3D badge and a clickable root layout. Each setter stores
 * its variable, ORs in a dirty bit (1 view model, 2 item holder, 4 NFT info, 8 full refresh),
 * notifies and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * touches only the views whose bits are set. A click goes through mCallback2 to onResult, which
 * reads the view model and NFT info current at click time.
 */
package com.walletconnect

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.zendetor.api.infrastructure.db.table.NftInfo
import com.zendetor.gui.R
import com.zendetor.gui.BR

class NftItemBinding : WalletNftItemBinding, UnitCallbackFunction.Callback {
    val iv3dBadge: ImageView
    val tvName: TextView
    val mCallback2: Function0<Unit>
    var mDirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
    )

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        0,
        bindings[3] as ImageView,
        bindings[0] as RelativeLayout
    ) {
        this.iv3dBadge = bindings[1] as ImageView
        // Tags are cleared after the views are captured so the layout's binding tags do not linger
        // on them.
        this.iv3dBadge.tag = null
        this.tvName = bindings[2] as TextView
        this.tvName.tag = null
        rootLayout.tag = null
        setRootTag(root)
        this.mCallback2 = UnitCallbackFunction(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits with 8, which executeBindings treats as "update
            // everything", so nothing is lost.
            this.mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including 1 or 4 which update no view, counts as pending.
            if (this.mDirtyFlags == 0L) {
                return false
            }
            return true
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.viewModel == variableId) {
            setNftViewModel(variable as NftListViewModel?)
        } else if (BR.itemNFT == variableId) {
            // Ids this binding does not use return false so the caller knows the variable was not
            // taken.
            setWalletInfo(variable as SelectedNftHolder?)
        } else if (BR.walletNFT != variableId) {
            return false
        } else {
            setNftInfo(variable as NftInfo?)
        }
        return true
    }

    override fun setNftViewModel(nftViewModel: NftListViewModel?) {
        this.nftViewModel = nftViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun setWalletInfo(walletInfo: SelectedNftHolder?) {
        this.walletInfo = walletInfo
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        notifyPropertyChanged(BR.itemNFT)
        requestRebind()
    }

    override fun setNftInfo(nftInfo: NftInfo?) {
        this.nftInfo = nftInfo
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        notifyPropertyChanged(BR.walletNFT)
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        var is3d = false
        var icNameVisibility = 0
        var nameValue: String? = null

        // Snapshotting and zeroing under the lock means a setter that runs during binding leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val walletInfoVal = this.walletInfo
        // Mask 10 is bits 2 and 8: a new item holder or a full refresh. Example: after
        // setWalletInfo alone the flags are 2, so name and badge update but the click listener is
        // not set again.
        if ((dirtyFlags and 10) != 0L) {
            if (walletInfoVal != null) {
                is3d = SelectedNftHolder.nftInfo.is3d
                nameValue = SelectedNftHolder.name
            }
            if ((dirtyFlags and 10) != 0L) {
                if (is3d) {
                    dirtyFlags = dirtyFlags or 32
                } else {
                    dirtyFlags = dirtyFlags or 16
                }
            }
            // The 3D badge is shown only for 3D NFTs
            if (is3d) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                icNameVisibility = 0
            } else {
                icNameVisibility = 8
            }
        }
        if ((dirtyFlags and 10) != 0L) {
            this.iv3dBadge.visibility = icNameVisibility
            TextViewBindingAdapter.setText(this.tvName, nameValue)
        }
        // The click listener depends on nothing that changes, so only a full refresh installs it.
        if ((dirtyFlags and 8) != 0L) {
            this.rootLayout.setOnSafeClickListener(
                ViewClickLambda(this.mCallback2)
            )
        }
    }

    override fun onResult(viewId: Int): Unit? {
        // Requires the NFT info to be set before the item is clicked; the `!!` throws otherwise.
        nftViewModel?.nftEvents?.value = nftInfo!!
        return null
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            // ivIcon has an id but no binding expression, so it is only registered here and handed
            // to the superclass.
            sparseIntArray.put(R.id.ivIcon, 3)
        }
    }
}
