// Stand-in for com.chad.library.DataBinderMapperImpl, the data-binding mapper that an Android build
// generates for BaseRecyclerViewAdapterHelper, a module with no data-binding layouts (it maps nothing).
package com.chad.library;

/** Maps nothing, as the base module's empty mapper does. */
public class DataBinderMapperImpl extends com.zendetor.base.DataBinderMapperImpl {
}
