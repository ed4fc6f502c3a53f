package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * A coloured background that keeps parallax layers. Nothing draws the layers here.
 */
public class ParallaxBackground2d extends Background
{
    /**
     * Layers kept in attach order. This class never draws them.
     */
    private final ArrayList<ParallaxBackground2dEntity> parallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

    public ParallaxBackground2d(float pRed, float pGreen, float pBlue)
    {
        super(pRed, pGreen, pBlue);
    }

    /**
     * No null or duplicate check, so the same layer can be added twice.
     */
    public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity)
    {
        parallaxEntities.add(pParallaxEntity);
    }

    /** One layer: how fast it follows the camera on x and y, its entity, and how it repeats. */
    public static class ParallaxBackground2dEntity
    {
        final float parallaxFactorX, parallaxFactorY;
        final IEntity entity;
        final boolean repeatX, repeatY, shouldCull;

        /**
         * Values are stored as given; the entity is held by reference.
         */
        public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity, boolean pRepeatX, boolean pRepeatY, boolean pShouldCull)
        {
            parallaxFactorX = pParallaxFactorX;
            parallaxFactorY = pParallaxFactorY;
            entity = pEntity;
            repeatX = pRepeatX;
            repeatY = pRepeatY;
            shouldCull = pShouldCull;
        }
    }
}
