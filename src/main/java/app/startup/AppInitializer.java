/*
 * Runs app-startup components. discoverComponents collects Initializer classes named in a metadata
 * Bundle and hands each one to initializeComponent. initializeComponent instantiates the class,
 * first initializes its declared dependencies recursively, then calls create and caches the result
 * per class. Later requests for a cached class return the stored object. A set of in-progress
 * classes is threaded through the recursion to detect cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.calderix.cantoneseguru.R;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;

public final class AppInitializer {
    /**
     * Being volatile lets the unsynchronized null check in getInstance see an instance fully built
     * by another thread.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();
    public final Context mContext;
    public final HashSet pending;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Every component's create receives this application context rather than the context the
        // caller passed in.
        this.mContext = context.getApplicationContext();
        this.pending = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Double-checked locking: only the first call's context is used, and later calls ignore their
     * argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            Object obj = sLock;
            synchronized (obj) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverComponents(Bundle bundle) {
        // A metadata entry counts only if its value equals this resource string. A null bundle
        // means nothing is discovered or run.
        String string = mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // One in-progress set is shared by every top-level initializeComponent call below;
                // each successful call removes what it added.
                HashSet hashSet = new HashSet();
                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String s = iterator.next();
                    HashSet cls = pending;
                    if (string.equals(bundle.getString(s, null))) {
                        Class<Initializer> initializerClass = Initializer.class;
                        Class<Initializer> cls2 = (Class<Initializer>) Class.forName(s);
                        // Listed classes that do not implement Initializer are skipped silently,
                        // while a name that cannot be loaded aborts discovery with a
                        // StartupException.
                        if (initializerClass.isAssignableFrom(cls2)) {
                            cls.add(cls2);
                        }
                    }
                }

                Iterator<Class<Initializer>> clsIter = pending.iterator();
                while (clsIter.hasNext()) {
                    Class<Initializer> initializerClass = clsIter.next();
                    initializeComponent(initializerClass, hashSet);
                }
                return;
            } catch (ClassNotFoundException throwable) {
                throw new StartupException(throwable);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean bl = Trace.isEnabled();
        try {
            if (bl) {
                Trace.beginSection(cls.getSimpleName());
            }
            // Finding the class already in progress means the dependency chain looped back to it.
            // With A depending on B and B on A: A enters the set, then B enters, B asks for A, and
            // A is found here. That IllegalStateException is then wrapped in a StartupException by
            // B's catch and again by A's.
            if (hashSet.contains(cls)) throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            HashMap hashMap = initialized;
            Object obj;
            if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            if (!hashMap.containsKey(dependency)) {
                                initializeComponent(dependency, hashSet);
                            }
                        }
                        // Dependencies are created before this component's create, so they are
                        // already in the initialized map when create runs.
                        obj = initializer.create(mContext);
                        hashSet.remove(cls);
                        hashMap.put(cls, obj);
                    } else {
                        obj = initializer.create(mContext);
                        hashSet.remove(cls);
                        hashMap.put(cls, obj);
                    }
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                obj = hashMap.get(cls);
            }
            return obj;
        } finally {
            Trace.endSection();
        }
    }
}
