package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that switches between the splash, menu and game scenes and loads or unloads their
 * resources on the way. GameScene's type is null, so scenes are told apart by class, not by type.
 */
public class SceneManager
{
    /**
     * There is no game entry. See the class comment.
     */
    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU
    }

    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene splashScene;
    private BaseScene currentScene;

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }

    /**
     * Keeps currentScene in step with the engine's scene. getCurrentScene() relies on that.
     */
    private void setScene(Engine engine, BaseScene scene)
    {
        currentScene = scene;
        engine.setScene(scene);
    }

    /** The callback sets the splash on the engine and goes on to onPopulateScene. */
    public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback)
    {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        // Set directly rather than through setScene, because the callback hands the scene to the
        // engine.
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void createMenuScene()
    {
        ResourcesManager.getInstance().loadMenuResources();
        // The menu goes on the engine before the splash textures are unloaded, so no shown scene
        // loses its textures.
        setScene(ResourcesManager.getInstance().engine, new MainMenuScene());
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        // Runs once per splash: splashScene is null afterwards.
        splashScene = null;
    }

    /** From the menu (play) or from a running game (restart). */
    public void loadToothScene(Engine engine)
    {
        final ResourcesManager resourcesManager = ResourcesManager.getInstance();
        // Told apart by class, since GameScene has no type.
        if (currentScene instanceof GameScene) {
            // Restart: the game's textures stay loaded.
            currentScene.disposeScene();
        } else {
            resourcesManager.unloadMenuTextures();
            // The atlas is null only before the first game load. That load gets the full
            // resources; later loads reload only the textures.
            if (resourcesManager.GameBackgroundTextureAtlas == null) {
                resourcesManager.loadToothResources();
            } else {
                resourcesManager.loadToothTextures();
            }
        }
        setScene(engine, new GameScene());
    }

    /** A new menu, since the game scene replaced the menu's HUD on the camera. */
    public void createMenuFromToothScene(Engine engine)
    {
        // The game is disposed and its textures unloaded before the menu textures are loaded
        // again.
        currentScene.disposeScene();
        ResourcesManager.getInstance().unloadToothTextures();
        ResourcesManager.getInstance().loadMenuTextures();
        setScene(engine, new MainMenuScene());
    }
}
