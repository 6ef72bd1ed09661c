/*
 * Gives the tween engine read and write access to an actor's y; only tween type Y is served.
 */
package com.welnodex.proflutefingeringsfree.utils.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Lets the tween engine move actors; tween type 2 is the actor's y.
 */
public class ActorAccessor implements TweenAccessor<Actor> {
    public static final int Y = 2;

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        if (tweenType == Y) {
            returnValues[0] = target.getY();
            return 1;
        }
        // Any other tween type reports -1 and writes nothing into returnValues.
        return -1;
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        if (tweenType == Y) {
            target.setY(newValues[0]);
        }
    }
}
