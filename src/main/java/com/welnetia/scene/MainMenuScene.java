/*
 * Builds the title screen: a background, a sound toggle in the bottom-right corner, a rocking
 * logo, a play button that hands over to SceneManager's tooth scene, and an exit button. An
 * ADboard lives in a HUD on the camera. The toggle mutes or unmutes sound and music together
 * through SFXManager, which saves the choice in GameData, and its starting frame comes from the
 * stored music switch. The exit button and the back key both only call mADboard.show().
 */
package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

	public AnimatedSprite soundMenu;
	public Sprite logo, playbutton, exitbutton;

	private HUD hud;
	private ADboard mADboard;

	private void createBackground() {
		attachChild(new Sprite(500, 300, resourcesManager.menu_background_region, vbom));
	}

	private void createHUD() {
		hud = new HUD();

		// The board is 1000 by 128, and a centre y of minus half its height puts its top edge at
		// y=0, so the whole board starts below y=0.
		mADboard=new ADboard(0, 0, 1000, 128, vbom);
		mADboard.setPosition(500, -mADboard.getHeight()*0.5f);
		mADboard.init(hud);
		hud.attachChild(mADboard);



		ResourcesManager.getInstance().camera.setHUD(hud);

	}

	@Override
	public void createScene() {

		GameData.getInstance().init(ResourcesManager.getInstance().context);

		createBackground();

		// 音乐

		soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, this.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts on release only but returns true for every event. Frame 0 means audio on
				// and frame 1 means audio off.
				if (pSceneTouchEvent.isActionUp()) {
					if (this.getCurrentTileIndex() == 0) {

						this.setCurrentTileIndex(1);

						// Music is paused before muting because setMusicMuted does not stop it. In
						// the other branch, unmuting comes before playMusic, which does nothing
						// while muted.
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);

					} else {

						this.setCurrentTileIndex(0);

						SFXManager.setSoundMuted(false);
						SFXManager.setMusicMuted(false);
						SFXManager.playMusic();

					}
				}
				return true;
			}
		};

		// Positions are sprite centres, so half the width and half the height put the button flush
		// against x=1000 and y=0.
		soundMenu.setPosition(1000 - soundMenu.getWidth() * 0.5f,
				soundMenu.getHeight() * 0.5f);

		this.registerTouchArea(soundMenu);
		this.attachChild(soundMenu);

		// Only the music switch chooses the frame; when stored music is off, the track is also
		// paused here.
		if (!GameData.getInstance().getmMusicSwitch()) {
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		} else {
			soundMenu.setCurrentTileIndex(0);
		}

		// logo

		logo = new Sprite(643, 218, ResourcesManager.getInstance().ShakeBKRegion, vbom);

		// Swings from -2 to 2 degrees and back over 0.9 s each way, a 1.8 s cycle; the count of -1
		// repeats it without end.
		final RotationModifier rotationModifierLeft = new RotationModifier(0.9f, -2f, 2f);
		final RotationModifier rotationModifierRight = new RotationModifier(0.9f, 2f, -2f);
		final SequenceEntityModifier seqMod = new SequenceEntityModifier(rotationModifierLeft, rotationModifierRight);
		final LoopEntityModifier loopMod = new LoopEntityModifier(null, -1, null, seqMod);
		logo.registerEntityModifier(loopMod);

		// Z index 9 plus sortChildren draws the logo above the background and sound toggle, which
		// keep the default index.
		logo.setZIndex(9);
		this.attachChild(logo);
		this.sortChildren();

		// 按钮

		playbutton = new Sprite(0, 0, ResourcesManager.getInstance().mPlayButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().loadToothScene(engine);
				}
				return true;
			}
		};

		playbutton.setPosition(playbutton.getWidth() * 0.5f, 240);
		playbutton.setZIndex(9);
		this.registerTouchArea(playbutton);
		this.attachChild(playbutton);

		exitbutton = new Sprite(0, 0, ResourcesManager.getInstance().mExitButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					mADboard.show();

				}
				return true;
			}
		};

		exitbutton.setPosition(exitbutton.getWidth() * 0.5f, exitbutton.getHeight() * 0.5f);
		exitbutton.setZIndex(9);
		this.registerTouchArea(exitbutton);
		this.attachChild(exitbutton);

		createHUD();
	}

	@Override
	public void disposeScene() {
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		// Touch areas are kept in the scene's own list, separate from its children, so they are
		// cleared explicitly.
		clearTouchAreas();
		dispose();
		System.gc();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;

	}

	@Override
	public void onBackKeyPressed() {
		
		mADboard.show();
	}

}
