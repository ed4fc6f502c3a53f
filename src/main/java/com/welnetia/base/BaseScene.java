/*
 * Abstract base for game scenes. The constructor copies the engine, activity, vertex buffer
 * manager and camera references from the ResourcesManager singleton into protected fields, then
 * calls createScene. Subclasses build their content in createScene and supply back-key handling,
 * their scene type and disposal.
 */
package com.welnetia.base;

import android.app.Activity;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.cydalor.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    protected ResourcesManager resourcesManager;

    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;


    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public BaseScene() {
        // These copies take whatever references the manager holds when the scene is constructed,
        // so the manager must be populated before any scene is built.
        this.resourcesManager = ResourcesManager.getInstance();

        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;

        // createScene runs inside the superclass constructor, before subclass field initializers
        // run, but after the resource fields above are set.
        createScene();

    }


    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

}
