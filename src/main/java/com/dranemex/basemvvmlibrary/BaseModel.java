package com.dranemex.basemvvmlibrary;

/**
 * Base of the data layer a {@link BaseViewModel} is typed with. The scan module's view models load
 * their data themselves and use this base as their model type.
 */
public class BaseModel {
}
