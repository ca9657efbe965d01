/*
 * Binds a gas-fee selection sheet to a GasFeeViewModel: three tappable rows pick slow, standard or
 * fastest, and three images mark the chosen mode. setViewModel and changes to the model's
 * observable gasFeeMode field set bits in mDirtyFlags and request a rebind. executeBindings then
 * reads the mode, gives each image a selected or unselected drawable and, on a full invalidation,
 * attaches the row listeners. A tap reaches onItemClick, which writes the new mode into the model.
 * Bit 0x1 marks a changed mode value, 0x2 a new model and 0x4 a full invalidation.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zendetor.gui.R;
import com.zendetor.gui.BR;

public class GasFeeSelectBinding extends GasFeeSheetBindingBase implements TokenClickListener.ItemClickCallback {

    /**
     * Maps layout view ids to slots 7 to 38 of the 39-entry array that mapBindings fills. Slots 0
     * to 6 hold the root ScrollView and the six views this class binds itself.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.tvEthFeeNormal, 9);
        sViewsWithIds.put(R.id.tvEthFeeMax, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvOpt, 12);
        sViewsWithIds.put(R.id.rlOpt, 13);
        sViewsWithIds.put(R.id.rlGasLimit, 14);
        sViewsWithIds.put(R.id.ivLimitMinus, 15);
        sViewsWithIds.put(R.id.etLimit, 16);
        sViewsWithIds.put(R.id.ivLimitAdd, 17);
        sViewsWithIds.put(R.id.tvGasLimitError, 18);
        sViewsWithIds.put(R.id.rlTipFee, 19);
        sViewsWithIds.put(R.id.tvTipEstimate, 20);
        sViewsWithIds.put(R.id.rlTipFeeEdit, 21);
        sViewsWithIds.put(R.id.ivTipMinus, 22);
        sViewsWithIds.put(R.id.llTip, 23);
        sViewsWithIds.put(R.id.etTipGwei, 24);
        sViewsWithIds.put(R.id.tvTipSubfix, 25);
        sViewsWithIds.put(R.id.tvTipEth, 26);
        sViewsWithIds.put(R.id.ivTipAdd, 27);
        sViewsWithIds.put(R.id.tvTipNormalError, 28);
        sViewsWithIds.put(R.id.tvTipEstimateMax, 29);
        sViewsWithIds.put(R.id.rlTipMax, 30);
        sViewsWithIds.put(R.id.ivMaxFeeMinus, 31);
        sViewsWithIds.put(R.id.llTipMax, 32);
        sViewsWithIds.put(R.id.etMaxTipGwei, 33);
        sViewsWithIds.put(R.id.tvMaxTipSubfix, 34);
        sViewsWithIds.put(R.id.tvMaxTipEth, 35);
        sViewsWithIds.put(R.id.ivMaxFeeAdd, 36);
        sViewsWithIds.put(R.id.tvTipMaxError, 37);
        sViewsWithIds.put(R.id.btSave, 38);
    }
    // views
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Rows 1, 3 and 5 take the clicks, and images 2, 4 and 6 show the marker for slow, standard
     * and fastest, the same pairing used by the listener assignment and the drawable code.
     */
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final LinearLayout mboundView5;
    @NonNull
    public final ImageView mboundView6;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Each listener is created with the source id that onItemClick switches on. All three are
     * built once in the constructor and attached only on a full invalidation.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * Inflation entry point: mapBindings walks the root, fills a 39-slot array using
     * sViewsWithIds, and hands the result to the array constructor.
     */
    public GasFeeSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    /**
     * The local field count is 1 because one observable is watched: the gasFeeMode field, at
     * registration slot 0. Many arguments share a type, so a wrong index still compiles but binds
     * the wrong view; each index must match sViewsWithIds.
     */
    public GasFeeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            );
        ((ScrollView) bindings[0]).setTag(null);
        // Clears the tag each bound view carried from the layout, now that mapBindings has placed
        // the view in its slot.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new TokenClickListener(this, 2);
        mCallback3 = new TokenClickListener(this, 3);
        mCallback1 = new TokenClickListener(this, 1);
        // Must stay last: it sets bit 0x4 and requests a rebind, and that first pass attaches the
        // three listeners, so they must already exist. The all-ones initial value of mDirtyFlags
        // is applied after super returns, and this call then overwrites it with 0x4.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x4. executeBindings treats this bit as dirty for both the
     * drawables (mask 0x7) and the listeners (mask 0x4).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same monitor as every writer of mDirtyFlags, so a bit set by another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the gasViewModel id is accepted; any other id returns false and changes nothing. A
        // value that is not a GasFeeViewModel throws ClassCastException for that id.
        if (BR.gasViewModel == variableId) {
            setViewModel((GasFeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GasFeeViewModel ViewModel) {
        // The model is stored before bit 0x2 is raised, so the rebind it requests reads the new
        // model. A null model is allowed and shows all three markers unselected.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gasViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the gasFeeMode ObservableField registered in executeBindings. Other ids
        // are not tracked and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGasFeeMode((androidx.databinding.ObservableField<com.zendetor.gui.ui.send.viewmodel.GasFeeMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGasFeeMode(androidx.databinding.ObservableField<com.zendetor.gui.ui.send.viewmodel.GasFeeMode> ViewModelGasFeeMode, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; any other field
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and is applied by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GasFeeViewModel viewModel = mViewModel;
        com.zendetor.gui.ui.send.viewmodel.GasFeeMode viewModelGasFeeModeGet = null;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableDrawable = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableDrawable = null;
        android.graphics.drawable.Drawable mboundView6AndroidDrawableDrawable = null;
        androidx.databinding.ObservableField<com.zendetor.gui.ui.send.viewmodel.GasFeeMode> viewModelGasFeeMode = null;
        boolean viewModelGasFeeModeGetSBoolean = false;
        boolean viewModelGasFeeModeGetFBoolean = false;
        boolean viewModelGasFeeModeGetNBoolean = false;
        boolean viewModelGasFeeModeGetFDrawableMboundView6AndroidDrawableSelectedOrAndroid = false;
        boolean viewModelGasFeeModeGetSDrawableMboundView2AndroidDrawableSelectedOrAndro = false;
        boolean viewModelGasFeeModeGetNDrawableMboundView4AndroidDrawableSelectedOrAndro = false;

        // Any of bits 0x1, 0x2 or 0x4 reloads the mode. For example, after setViewModel the flags
        // are 0x2; 0x2 & 0x7 is nonzero, so the drawables are refreshed, while the listener block
        // (mask 0x4) is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.gasFeeMode
                    viewModelGasFeeMode = viewModel.getGasFeeMode();
                }
                // Runs even when the model is null, so registration slot 0 always follows the
                // current field, and passing null drops the listener from a previous model's
                // field.
                updateRegistration(0, viewModelGasFeeMode);


                // A null model, field or value leaves viewModelGasFeeModeGet null. Then all three
                // enum comparisons are false, and every image gets the unselected drawable.
                if (viewModelGasFeeMode != null) {
                    // read viewModel.gasFeeMode.get()
                    viewModelGasFeeModeGet = viewModelGasFeeMode.get();
                }


                // read viewModel.gasFeeMode == com.zendetor.gui.ui.send.viewmodel.GasFeeMode.fastest
                viewModelGasFeeModeGetFBoolean = (viewModelGasFeeModeGet) == (com.zendetor.gui.ui.send.viewmodel.GasFeeMode.fastest);
                // read viewModel.gasFeeMode == com.zendetor.gui.ui.send.viewmodel.GasFeeMode.slow
                viewModelGasFeeModeGetSBoolean = (viewModelGasFeeModeGet) == (com.zendetor.gui.ui.send.viewmodel.GasFeeMode.slow);
                // read viewModel.gasFeeMode == com.zendetor.gui.ui.send.viewmodel.GasFeeMode.standard
                viewModelGasFeeModeGetNBoolean = (viewModelGasFeeModeGet) == (com.zendetor.gui.ui.send.viewmodel.GasFeeMode.standard);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGasFeeModeGetFBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGasFeeModeGetSBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGasFeeModeGetNBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.gasFeeMode == com.zendetor.gui.ui.send.viewmodel.GasFeeMode.fastest ? @drawable/pn_ic_gas_seleceted : @drawable/pn_ic_gas_unseleceted
                viewModelGasFeeModeGetFDrawableMboundView6AndroidDrawableSelectedOrAndroid = viewModelGasFeeModeGetFBoolean ? true : false;
                // read viewModel.gasFeeMode == com.zendetor.gui.ui.send.viewmodel.GasFeeMode.slow ? @drawable/pn_ic_gas_seleceted : @drawable/pn_ic_gas_unseleceted
                viewModelGasFeeModeGetSDrawableMboundView2AndroidDrawableSelectedOrAndro = viewModelGasFeeModeGetSBoolean ? true : false;
                // read viewModel.gasFeeMode == com.zendetor.gui.ui.send.viewmodel.GasFeeMode.standard ? @drawable/pn_ic_gas_seleceted : @drawable/pn_ic_gas_unseleceted
                viewModelGasFeeModeGetNDrawableMboundView4AndroidDrawableSelectedOrAndro = viewModelGasFeeModeGetNBoolean ? true : false;

                // The comparisons use == on enum constants, so at most one image gets the selected
                // drawable. Each drawable is loaded through AppCompatResources with its own
                // image's context.
                if (viewModelGasFeeModeGetFDrawableMboundView6AndroidDrawableSelectedOrAndroid) {
                    mboundView6AndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.pn_ic_gas_seleceted);
                } else {
                    mboundView6AndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.pn_ic_gas_unseleceted);
                }
                if (viewModelGasFeeModeGetSDrawableMboundView2AndroidDrawableSelectedOrAndro) {
                    mboundView2AndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.pn_ic_gas_seleceted);
                } else {
                    mboundView2AndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.pn_ic_gas_unseleceted);
                }
                if (viewModelGasFeeModeGetNDrawableMboundView4AndroidDrawableSelectedOrAndro) {
                    mboundView4AndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.pn_ic_gas_seleceted);
                } else {
                    mboundView4AndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.pn_ic_gas_unseleceted);
                }
        }
        // Listeners are attached only when bit 0x4 is set, that is on the first pass and after
        // invalidateAll, because they never change afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
        }
        // Uses the same mask as the block that computed the drawables, so the images never receive
        // the locals while they still hold their null defaults.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4AndroidDrawableDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, mboundView6AndroidDrawableDrawable);
        }
    }
    // click callbacks: 1 = slow, 2 = standard, 3 = fastest
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelNotNull = false;
        // The model is read once into a local, so the null check and the call use the same
        // reference.
        GasFeeViewModel viewModel = mViewModel;



        // An unknown source id matches no case and does nothing. With no model set, a tap is
        // ignored.
        switch(sourceId) {
            case 1: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // This handler updates no views; the markers change only when a later rebind
                    // reads a new value from gasFeeMode.
                    viewModel.setGasFeeMode(com.zendetor.gui.ui.send.viewmodel.GasFeeMode.slow);
                }
                break;
            }
            case 2: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.setGasFeeMode(com.zendetor.gui.ui.send.viewmodel.GasFeeMode.standard);
                }
                break;
            }
            case 3: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.setGasFeeMode(com.zendetor.gui.ui.send.viewmodel.GasFeeMode.fastest);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
