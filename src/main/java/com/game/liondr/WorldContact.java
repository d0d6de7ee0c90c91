/*
 * Box2D calls beginContact when two fixtures start to touch. The two bodies' types are checked
 * against the pairs in order, either body first, and only the first match acts, so a boss-wall
 * touch plays just the boss sound. That case also places, aims and starts the game's mud particle
 * system and sets its mudTime. End, pre-solve and post-solve events do nothing.
 */
package com.game.liondr;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.Map;

/**
 * Plays the collision sounds and sprays mud, by the "type" in the user-data map of the two bodies
 * that begin to touch.
 */
public class WorldContact implements ContactListener {
	/**
	 * Seconds of mud after a boss part hits a wall; mBossUpdateHandler counts them down.
	 */
	private static final float MUD_TIME = 0.3f;

	private final gametest mGame;

	public WorldContact(final gametest pGame) {
		this.mGame = pGame;
	}

	@Override
	public void beginContact(final Contact pContact) {
		final String typeA = getType(pContact.getFixtureA().getBody());
		final String typeB = getType(pContact.getFixtureB().getBody());

		if (meet(typeA, typeB, "boss", "wall")) {
			gametest.sBossSound.play();
			// Box2D gives contact points in meters, and PIXEL_TO_METER_RATIO_DEFAULT (32 in
			// AndEngine) scales them to scene pixels: a first point at (5, 10) m puts the mud
			// emitter at (160, 320).
			final Vector2 point = pContact.getWorldManifold().getPoints()[0];
			this.mGame.ppe2.setCenter(point.x * PIXEL_TO_METER_RATIO_DEFAULT, point.y * PIXEL_TO_METER_RATIO_DEFAULT);
			// y grows downward, so the mud sprays up.
			this.mGame.initialv2.setVelocityX(-60, 60);
			this.mGame.initialv2.setVelocityY(-150, -80);
			this.mGame.particleSystem2.setParticlesSpawnEnabled(true);
			this.mGame.mudTime = MUD_TIME;
		} else if (meet(typeA, typeB, "object", "boss") || meet(typeA, typeB, "bomb", "boss")) {
			gametest.sHitSound.play();
		} else if (meet(typeA, typeB, "shell", "wall")) {
			gametest.sShellSound.play();
		} else if (meet(typeA, typeB, "bomb", "wall")) {
			gametest.sBombdropSound.play();
		}
	}

	@Override
	public void endContact(final Contact pContact) {
	}

	@Override
	public void preSolve(final Contact pContact, final Manifold pOldManifold) {
	}

	@Override
	public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
	}

	/**
	 * The mouse-joint anchor has no user data, and so no type.
	 */
	private static String getType(final Body pBody) {
		final Object userData = pBody.getUserData();
		return userData instanceof Map ? (String) ((Map<?, ?>) userData).get("type") : null;
	}

	/**
	 * The test is order-free: meet("wall", "boss", "boss", "wall") is true. pFirst and pSecond
	 * must not be null, but the body types may be.
	 */
	private static boolean meet(final String pTypeA, final String pTypeB, final String pFirst, final String pSecond) {
		return pFirst.equals(pTypeA) && pSecond.equals(pTypeB) || pFirst.equals(pTypeB) && pSecond.equals(pTypeA);
	}
}
