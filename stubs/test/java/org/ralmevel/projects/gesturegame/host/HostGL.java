// Stands in for the device's OpenGL ES 2.0 driver (libGDX's GL20 and the GL10 handed to the renderer)
// under Robolectric: draws nothing, answers the queries libGDX needs, counts calls per method, and
// remembers which texture holds which text (see TextCapture) and which of those reached the screen.
package org.ralmevel.projects.gesturegame.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public final class HostGL implements InvocationHandler {
    /** Text most recently laid out by a GlyphLayout; set by TextCapture. */
    static String pendingText;

    private final Object proxy = Proxy.newProxyInstance(HostGL.class.getClassLoader(),
            new Class<?>[]{GL20.class, GL10.class}, this);
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Integer> locations = new HashMap<>();
    private final Map<Integer, Integer> fboTexture = new HashMap<>();
    private final Map<Integer, String> texts = new HashMap<>();
    private final Set<Integer> drawnTextures = new LinkedHashSet<>();
    private int nextId = 1;
    private int framebuffer;
    private int texture;

    public GL20 gl20() {
        return (GL20) proxy;
    }

    public GL10 gl10() {
        return (GL10) proxy;
    }

    public int count(String method) {
        return counts.getOrDefault(method, 0);
    }

    /** Starts a new list of textures drawn to the screen. */
    public void clearDrawn() {
        drawnTextures.clear();
    }

    /** Texts whose textures were drawn to the screen since clearDrawn(), in drawing order. */
    public List<String> drawnTexts() {
        List<String> result = new ArrayList<>();
        for (int id : drawnTextures) {
            if (texts.containsKey(id) && !result.contains(texts.get(id))) {
                result.add(texts.get(id));
            }
        }
        return result;
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? self == args[0] : name.equals("hashCode") ? hashCode() : "HostGL";
        }
        counts.merge(name, 1, Integer::sum);
        switch (name) {
            case "glGetString":
                int key = (Integer) args[0];
                return key == GL20.GL_VERSION ? "OpenGL ES 2.0 HostGL"
                        : key == GL20.GL_SHADING_LANGUAGE_VERSION ? "OpenGL ES GLSL ES 1.00"
                        : key == GL20.GL_EXTENSIONS ? "" : "HostGL";
            case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
            case "glCreateShader": case "glCreateProgram":
                return nextId++;
            case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers":
                for (int i = 0; i < (Integer) args[0]; i++) {
                    put(args[1], i, nextId++);
                }
                return null;
            // Only compile, link and validate status read as 1; every other query, such as active
            // uniform or attribute counts or the log length, reads 0, where a driver reports the
            // real value.
            case "glGetShaderiv": case "glGetProgramiv":
                int status = (Integer) args[1];
                put(args[2], 0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS
                        || status == GL20.GL_VALIDATE_STATUS ? 1 : 0);
                return null;
            // Only the listed limits are answered; anything else, including the current bindings,
            // reads 0, unlike a driver.
            case "glGetIntegerv":
                put(args[1], 0, integer((Integer) args[0]));
                return null;
            // Locations are numbered from 0 by name alone, so every program shares them and
            // uniforms and attributes draw on the same numbers, whereas a driver assigns them per
            // program.
            case "glGetUniformLocation": case "glGetAttribLocation":
                return locations.computeIfAbsent((String) args[1], n -> locations.size());
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetShaderInfoLog": case "glGetProgramInfoLog":
                return "";
            case "glBindFramebuffer":
                // Leaving a frame buffer: the text laid out last was rendered into its texture.
                if (framebuffer != 0 && pendingText != null && fboTexture.containsKey(framebuffer)) {
                    texts.put(fboTexture.get(framebuffer), pendingText);
                    pendingText = null;
                }
                framebuffer = (Integer) args[1];
                return null;
            case "glFramebufferTexture2D":
                if ((Integer) args[1] == GL20.GL_COLOR_ATTACHMENT0) {
                    fboTexture.put(framebuffer, (Integer) args[3]);
                }
                return null;
            // The target and the active texture unit are ignored, so one binding stands for all of
            // them, unlike a driver, which keeps a binding for each unit and target.
            case "glBindTexture":
                texture = (Integer) args[1];
                return null;
            case "glDrawElements": case "glDrawArrays":
                if (framebuffer == 0) {
                    drawnTextures.add(texture);
                }
                return null;
            // Any other call draws or changes nothing and answers false, 0 or null, so glGetError
            // always reads GL_NO_ERROR.
            default:
                return defaultOf(method.getReturnType());
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        }
        return null;
    }

    private static int integer(int pname) {
        switch (pname) {
            case GL20.GL_MAX_TEXTURE_IMAGE_UNITS: case GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
            case GL20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS: case GL20.GL_MAX_VERTEX_ATTRIBS:
                return 16;
            case GL20.GL_MAX_TEXTURE_SIZE: case GL20.GL_MAX_RENDERBUFFER_SIZE:
                return 4096;
            case GL20.GL_MAX_VERTEX_UNIFORM_VECTORS: case GL20.GL_MAX_FRAGMENT_UNIFORM_VECTORS:
                return 256;
            default:
                return 0;
        }
    }

    /** Writes without moving the buffer's position, as the drivers do (GL10's int[] forms are not used). */
    private static void put(Object buffer, int index, int value) {
        IntBuffer b = (IntBuffer) buffer;
        b.put(b.position() + index, value);
    }
}
