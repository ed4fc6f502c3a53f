/*
 * Recycles AnimatedSprite instances that share one tiled texture, so they are not rebuilt each
 * time one is needed. Items are created lazily, each from its own deep copy of the region, and are
 * attached to the scene's last child at allocation, so they stay in the scene graph for as long as
 * they exist. Obtaining resets, unhides and positions a sprite; recycling hides it, parks it at
 * (-200,-200) and stops its updates before returning it to the pool.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.cydalor.activity.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class AnimatedSpritePool extends GenericPool<AnimatedSprite>
{
    private ITiledTextureRegion mTextureRegion;
    protected final GameActivity mParent;
    private BaseScene mScene;

    public AnimatedSpritePool(ITiledTextureRegion textureRegion, GameActivity parent, GameScene scene)
    {
        // Rejected here because onAllocatePoolItem calls deepCopy on this region for every new
        // sprite.
        if (textureRegion == null)
        {
            throw new IllegalArgumentException("The texture region must not be NULL");
        }

        mTextureRegion = textureRegion;
        mParent = parent;
        mScene = scene;
    }

    public AnimatedSprite obtainAnimatedSprite(final float pX, final float pY)
    {
        // obtainPoolItem has already reset the sprite; this turns updates and visibility back on
        // after recyclePoolItem disabled them.
        final AnimatedSprite sprite = this.obtainPoolItem();
        sprite.setIgnoreUpdate(false);
        sprite.setVisible(true);
        sprite.setPosition(pX, pY);
        return sprite;
    }

    @Override
    public synchronized AnimatedSprite obtainPoolItem()
    {
        final AnimatedSprite sprite = super.obtainPoolItem();
        sprite.reset();
        return sprite;
    }

    @Override
    protected AnimatedSprite onAllocatePoolItem()
    {
        // getLastChild requires the scene to already have at least one child when the first sprite
        // is allocated.
        final AnimatedSprite sprite = new AnimatedSprite(0, 0,
                mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);
        // Culling lets the engine skip drawing sprites that lie outside the camera.
        sprite.setCullingEnabled(true);
        mScene.getLastChild().attachChild(sprite);
        return sprite;
    }

    @Override
    public synchronized void recyclePoolItem(final AnimatedSprite pAnimatedSprite)
    {
        // Idle items stay attached, so parking them off-screen and excluding them from updates
        // keeps them from being drawn or animated.
        pAnimatedSprite.setVisible(false);
        pAnimatedSprite.setPosition(-200, -200);
        pAnimatedSprite.setIgnoreUpdate(true);
        super.recyclePoolItem(pAnimatedSprite);
    }
}
