/* Stands in for MVPArms's AppManager: the app-wide manager the presenters are handed (none of its members is used here). */
package com.jess.arms.integration;

public final class AppManager {
}
