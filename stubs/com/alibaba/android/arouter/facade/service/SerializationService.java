/* Stands in for ARouter's SerializationService; the injectors fetch it by type (null when none is routed). */
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter's version declares object2Json and json2Object; this stub declares no method.
 */
public interface SerializationService extends IProvider {
}
