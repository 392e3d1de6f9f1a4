/* Stands in for MVPArms's IView: the view side of an MVP pair. */
package com.jess.arms.mvp;

public interface IView {
}
