/* Stands in for ARouter's ISyringe: a <Class>$$ARouter$$Autowired injector, run by ARouter.inject. */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
