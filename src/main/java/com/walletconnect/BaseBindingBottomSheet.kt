/*
 * Base for bottom sheet fragments whose content is a data-binding layout given to the constructor.
 * The binding is inflated in onCreateView and held until onDestroyView. Once the view exists, the
 * subclass hooks initView, setListeners and setObserver run in that order. The dialog takes its
 * style from getTheme. When shown, it is forced fully expanded, made not cancelable and given a
 * transparent sheet, and once the sheet reaches the hidden state the fragment dismisses itself and
 * then calls dialogSlideStateHidden.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendetor.gui.R
import android.app.Dialog
import android.graphics.Color

abstract class BaseBindingBottomSheet<DB : ViewDataBinding>(@LayoutRes var contentLayoutId: Int) :
    BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; clearing it lets the view hierarchy be
     * released while the fragment object lives on.
     */
    private var _binding: DB? = null;
    /**
     * Reading this outside that window throws a NullPointerException from the !! operator.
     */
    val binding: DB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate<DB>(layoutInflater, contentLayoutId, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These hooks run after the binding is set, so subclasses may use binding in all three.
        initView()
        setListeners()
        setObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun initView() {
    }

    open fun setListeners() {
    }

    open fun setObserver() {
    }

    /**
     * Called right after dismiss() when the sheet reaches the hidden state.
     */
    open fun dialogSlideStateHidden() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog here, so the cast holds and
        // createDialog can decorate that dialog before it is returned.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return createDialog(bottomSheetDialog)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    // Shows the sheet fully expanded and dismisses it once it is swiped hidden
    open fun createDialog(dialog: BottomSheetDialog):Dialog{
        dialog.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
            it.setCanceledOnTouchOutside(false)
            // Neither an outside touch nor the back key closes the dialog, so the sheet reaching
            // the hidden state is the path that dismisses it.
            it.setCancelable(false)
            val parent: CoordinatorLayout = bottomSheet!!.parent as CoordinatorLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Making the peek height equal the sheet's full measured height means even the
            // collapsed state shows the whole sheet.
            behavior.peekHeight = bottomSheet.height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Asks the layout around the CoordinatorLayout to measure again so the new peek height
            // and state take effect.
            parent.parent.requestLayout()
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    LogUtils.d("onStateChanged", newState)
                    if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                        dismiss()
                        dialogSlideStateHidden()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        return dialog
    }
}
