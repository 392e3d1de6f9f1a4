/* Stands in for MVPArms's RepositoryManager: one Retrofit service per interface, kept once made. */
package com.jess.arms.integration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return service.cast(services.computeIfAbsent(service, retrofit::create));
    }
}
