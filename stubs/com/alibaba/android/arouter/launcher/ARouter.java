/*
 * Stands in for ARouter. init() finds the routes: the classes carrying @Route among the class files
 * of the class path's directories (files that name the Route annotation). build(path) serves them:
 * a screen is started with the postcard's extras, a provider is created once, given the app context
 * and returned. inject() runs the target's generated <Class>$$ARouter$$Autowired injector.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final byte[] ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, Class<?>> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private volatile Context context;

    /**
     * ARouter's init runs only once. Here every call resets the context and drops the providers
     * already created, while routes are still scanned only the first time.
     */
    public static void init(Application application) {
        synchronized (INSTANCE) {
            INSTANCE.context = application;
            INSTANCE.providers.clear();
            if (INSTANCE.routes.isEmpty()) {
                INSTANCE.loadRoutes(ARouter.class.getClassLoader());
            }
        }
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public void inject(Object target) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true, target.getClass().getClassLoader());
            ((ISyringe) injector.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no injector for " + target.getClass().getName(), e);
        }
    }

    /** The routed provider that implements the given type, or null when none does. */
    public <T> T navigation(Class<T> service) {
        for (Class<?> cls : routes.values()) {
            if (IProvider.class.isAssignableFrom(cls) && service.isAssignableFrom(cls)) {
                return service.cast(provider(cls));
            }
        }
        return null;
    }

    /**
     * Unlike ARouter, a missing route is only logged, with no toast, lost callback or degrade
     * service, and no interceptor runs. The activity is also started on the calling thread instead
     * of being posted to the main thread.
     */
    public Object navigation(Context from, Postcard postcard) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "no route for " + postcard.getPath());
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return provider(target);
        }
        Context start = from != null ? from : context;
        Intent intent = new Intent(start, target).putExtras(postcard.getExtras());
        if (!(start instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start.startActivity(intent);
        return null;
    }

    private synchronized IProvider provider(Class<?> cls) {
        IProvider provider = providers.get(cls);
        if (provider == null) {
            try {
                provider = (IProvider) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create provider " + cls.getName(), e);
            }
            providers.put(cls, provider);
            provider.init(context);
        }
        return provider;
    }

    /**
     * Finds routes by scanning class files under the class path's file directories instead of
     * reading ARouter's generated route tables, so routed classes packed in jars are not found.
     */
    private void loadRoutes(ClassLoader loader) {
        try {
            Set<File> roots = new LinkedHashSet<>();
            for (Enumeration<URL> e = loader.getResources(""); e.hasMoreElements(); ) {
                URL url = e.nextElement();
                if ("file".equals(url.getProtocol())) {
                    roots.add(new File(url.toURI()));
                }
            }
            URL self = ARouter.class.getResource("ARouter.class");
            if ("file".equals(self.getProtocol())) {
                // .../com/alibaba/android/arouter/launcher/ARouter.class -> the class root
                roots.add(new File(self.toURI()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile());
            }
            for (File root : roots) {
                Path base = root.toPath();
                try (Stream<Path> files = Files.walk(base)) {
                    files.filter(f -> f.toString().endsWith(".class")).forEach(f -> addRoute(loader, base, f));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void addRoute(ClassLoader loader, Path base, Path file) {
        try {
            if (!contains(Files.readAllBytes(file), ROUTE)) {
                return;
            }
            String name = base.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> cls = Class.forName(name.substring(0, name.length() - 6), false, loader);
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                routes.put(route.path(), cls);
            }
        } catch (IOException | ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "skipped " + file, e);
        }
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
