// Stands in for android-all's com.google.android.gles_jni.EGLImpl, whose natives are real JNI (it loads
// uninstrumented under Robolectric): one display, surface, context and ES2-capable config, no natives.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
    private final EGLDisplay display = new EGLDisplayImpl(1);
    private final EGLSurface surface = new EGLSurfaceImpl(1);
    private final EGLContext context = new EGLContextImpl(1);
    private final EGLConfig config = new EGLConfigImpl(1);

    public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
        // The attribute list is ignored, so every request, ES2 or not, matches the one config;
        // real EGL returns only configs that meet the attributes.
        return eglGetConfigs(d, configs, size, num);
    }

    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) {
        if (configs != null && configs.length > 0 && size > 0) {
            configs[0] = config;
        }
        if (num != null) {
            num[0] = 1;
        }
        return true;
    }

    public boolean eglInitialize(EGLDisplay d, int[] version) {
        if (version != null) {
            version[0] = 1;
            version[1] = 4;
        }
        return true;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return display;
    }

    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) {
        return context;
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) {
        return surface;
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attribs) {
        return surface;
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attribs) {
        return surface;
    }

    public EGLContext eglGetCurrentContext() {
        return context;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return display;
    }

    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return surface;
    }

    public int eglGetError() {
        return EGL_SUCCESS;
    }

    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
        // This fails for every attribute and leaves value unset, where a real display fills it for
        // a valid config and attribute.
        return false;
    }

    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) {
        return false;
    }

    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) {
        return false;
    }

    public String eglQueryString(EGLDisplay d, int name) {
        // This is empty for every name; real EGL gives vendor, version and extension strings.
        return "";
    }

    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) {
        return true;
    }

    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) {
        return true;
    }

    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) {
        return true;
    }

    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) {
        return true;
    }

    public boolean eglTerminate(EGLDisplay d) {
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) {
        return true;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
