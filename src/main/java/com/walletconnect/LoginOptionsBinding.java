/*
 * Concrete binding for the login options layout, built with no variables and no observable fields.
 * mapBindings walks the inflated root and fills a 29-slot array, using viewIdMap to place views
 * that have ids. The constructor casts the slots and hands them to LoginOptionsBaseBinding, then
 * tags the root and schedules a first pass. Because nothing is bound, each pass only clears
 * dirtyFlags.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendetor.gui.R;

public class LoginOptionsBinding extends LoginOptionsBaseBinding {

    /**
     * Maps a view id to its slot in the bindings array, covering slots 2 to 28. Slot 0 is read as
     * the root FrameLayout and slot 1 as the optional bottom bar view; neither is looked up by id
     * here.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ivClose, 2);
        viewIdMap.put(R.id.rlLoginEmail, 3);
        viewIdMap.put(R.id.rlLoginPhone, 4);
        viewIdMap.put(R.id.rlLoginGoogle, 5);
        viewIdMap.put(R.id.rlLoginFacebook, 6);
        viewIdMap.put(R.id.rlLoginTwitter, 7);
        viewIdMap.put(R.id.rlLoginApple, 8);
        viewIdMap.put(R.id.rlLoginDiscord, 9);
        viewIdMap.put(R.id.rlLoginGithub, 10);
        viewIdMap.put(R.id.rlLoginTwitch, 11);
        viewIdMap.put(R.id.rlLoginMicrosoft, 12);
        viewIdMap.put(R.id.rlLoginTelegram, 13);
        viewIdMap.put(R.id.rlLoginLinkedin, 14);
        viewIdMap.put(R.id.rlLoginPrivateKey, 15);
        viewIdMap.put(R.id.llEvmLoginOpt, 16);
        viewIdMap.put(R.id.rlLoginMetamask, 17);
        viewIdMap.put(R.id.icMetamask, 18);
        viewIdMap.put(R.id.rlLoginRainbow, 19);
        viewIdMap.put(R.id.rlLoginTrust, 20);
        viewIdMap.put(R.id.icTrust, 21);
        viewIdMap.put(R.id.rlLoginImToken, 22);
        viewIdMap.put(R.id.icImToken, 23);
        viewIdMap.put(R.id.rlLoginBitKeep, 24);
        viewIdMap.put(R.id.rlLoginWalletConnect, 25);
        viewIdMap.put(R.id.icWalletConnect, 26);
        viewIdMap.put(R.id.llSolLoginOpt, 27);
        viewIdMap.put(R.id.rlLoginPhantom, 28);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    public long dirtyFlags = -1L;


    public LoginOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots is one more than the highest index in viewIdMap, which is 28; null means this
        // layout has no include tags to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, viewIdMap));
    }
    public LoginOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the parameter order of the base constructor; for example,
        // slot 23 goes first as the icImToken image and slot 2 becomes closeButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            );
        // The bottom bar view in slot 1 is optional, so it is only bound when mapBindings found
        // it.
        if (bindings[1] != null) {
            BottomBarBinding.bind((View) bindings[1]);
        }
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notice marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
