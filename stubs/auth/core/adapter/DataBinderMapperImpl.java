// Stand-in for the SDK maker's auth.core.adapter.DataBinderMapperImpl: the data-binding mapper of a
// module that has no layouts here (it maps nothing; com.zendetor.gui.DataBinderMapperImpl lists it).
package auth.core.adapter;

/** Maps nothing, as the base module's empty mapper does. */
public class DataBinderMapperImpl extends com.zendetor.base.DataBinderMapperImpl {
}
