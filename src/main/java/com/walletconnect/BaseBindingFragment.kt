/*
 * A base Fragment that inflates the data-binding layout given to its constructor and exposes it
 * through binding for as long as the view exists. After the view is created, it registers with the
 * default EventBus, then calls initView, setListeners and setObserver in that order. onDestroyView
 * clears the binding, resets the first-load flag and unregisters. onFirstLoad runs on the first
 * onResume in which the fragment is not hidden, once per view lifecycle.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBindingFragment<DB : ViewDataBinding>(
    @LayoutRes var contentLayoutId: Int
) :
    Fragment() {
    private var _binding: DB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!
    private var isLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(layoutInflater, contentLayoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        setListeners()
        setObserver()
    }

    open fun initView() {}

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isLoaded = false
        EventBus.getDefault().unregister(this)
    }

    open fun setListeners() {}
    open fun setObserver() {}

    override fun onResume() {
        super.onResume()
        // isLoaded is reset in onDestroyView, so a recreated view fires onFirstLoad again; a
        // hidden fragment waits for a later resume.
        if (!isLoaded && !isHidden) {
            isLoaded = true
            onFirstLoad()
        }
    }

    open fun onFirstLoad() {}

    /**
     * Delivered on the main thread; subclasses override this to get MessageEvent posts while the
     * view is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }
}
