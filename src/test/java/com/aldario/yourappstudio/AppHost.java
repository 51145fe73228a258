package com.aldario.yourappstudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import stubs.backend.BackendStub;

/**
 * Plays Android's part for the start and the tests: the stub backend that the app's base-URL
 * setting points at, and the activity stack that follows the app's startActivity calls.
 */
public final class AppHost {
    private static BackendStub backend;

    private AppHost() {}

    /**
     * Starts the stub backend once per class loader and points the app at it. Plays the device:
     * INTERNET granted at install, an Android id, and the active network on Wi-Fi.
     */
    public static synchronized BackendStub backend() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5eed0a1d5eed0a1d");
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        if (backend == null) {
            try {
                backend = BackendStub.start(0, "../stubs/data/backend.json");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yas.apiBaseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** Runs the action while no server answers at the backend's address, then brings it back. */
    public static synchronized void withBackendDown(Runnable action) throws IOException {
        String url = backend().baseUrl();
        backend.stop();
        try {
            action.run();
        } finally {
            backend = BackendStub.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)), "../stubs/data/backend.json");
        }
    }

    /** Runs a suspending call of the app's to its end on a worker thread, as its callers' IO work runs. */
    public static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> call) {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return worker.submit(() -> kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, call))
                    .get(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            worker.shutdownNow();
        }
    }

    /** Runs the main looper, letting background work finish, until the condition holds or the time passes. */
    public static boolean settle(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Starts the activity that the intent names, as Android would, and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the app has asked for an activity that was not launched yet. */
    public static boolean hasStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The next activity the app asked for, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Android creates lifecycle-process's manifest provider at process start, Robolectric on demand;
     * it feeds YAApplication's foreground observer. The sandbox keeps one ProcessLifecycleOwner for
     * all tests, observed by each earlier test's application, so it is made new for this process.
     */
    public static void startProcessLifecycle() {
        androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        try {
            java.lang.reflect.Field registry = owner.getClass().getDeclaredField("mRegistry");
            registry.setAccessible(true);
            registry.set(owner, new androidx.lifecycle.LifecycleRegistry(owner));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        owner.getLifecycle().addObserver((androidx.lifecycle.LifecycleObserver) RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
    }
}
