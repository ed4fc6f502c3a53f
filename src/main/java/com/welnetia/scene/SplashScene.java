package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image in the middle of the view until the menu is ready.
 */
public class SplashScene extends BaseScene
{
    // No initializer: createScene sets it from BaseScene's constructor.
    private Sprite splash;

    @Override
    public void createScene()
    {
        // (500, 300) is the middle of the 1000x600 camera.
        splash = new Sprite(500, 300, resourcesManager.splash_region, vbom);
        attachChild(splash);
    }

    /**
     * Back is ignored while the splash shows.
     */
    @Override
    public void onBackKeyPressed()
    {
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene()
    {
        // The sprite is detached and freed before the scene itself.
        splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
    }
}
