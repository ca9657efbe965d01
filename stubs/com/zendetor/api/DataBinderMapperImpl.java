// Stand-in for the data-binding mapper of the maker's api module, which has no layouts: it maps
// nothing and depends on nothing.
package com.zendetor.api;

/** Maps nothing, as the base module's empty mapper does. */
public class DataBinderMapperImpl extends com.zendetor.base.DataBinderMapperImpl {
}
