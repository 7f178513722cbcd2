package org.telegram.ui.Components.Premium.GLIcon;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the host client's GL icon renderer: the GLSurfaceView renderer base that
 * subclasses draw with.
 */
public class GLIconRenderer implements GLSurfaceView.Renderer {

    public GLIconRenderer(Context context, int style, int type) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
}
