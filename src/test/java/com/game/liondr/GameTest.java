/*
 * Runs the game under Robolectric. launch() starts the activity named by the package's launch
 * intent, and each test then acts only through the game view and the main looper. Touches are
 * given in the 480 by 720 camera space and scaled to view pixels. Time passes by moving the paused
 * looper's clock, which runs the engine's 16 ms frames. Private game fields are read or set by
 * reflection, and checks lean on sound play counts, tints, visibility, tile indexes and Box2D body
 * state.
 */
package com.game.liondr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each job of the game, started as the host starts it and driven by touches on its game view.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<gametest> controller;
	private gametest game;
	private View gameView;

	@Before
	public void launch() throws Exception {
		final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.game.liondr");
		assertEquals(gametest.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(gametest.class, intent).setup();
		game = controller.get();
		// idle() does not move the clock, so anything posted ahead, such as the engine's first
		// frame, waits for frames().
		shadowOf(Looper.getMainLooper()).idle();
		final ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// The content view's first child is the layout that holds the game view as child 0 and the
		// ad banner as child 1.
		gameView = layout.getChildAt(0);
	}

	// ---------------------------------------------------------------- helpers

	private void frames(final long pMillis) {
		// Each engine frame posts the next one 16 ms later, so frames(500) runs about 31 frames,
		// along with every other task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Dispatches a touch at camera coordinates to the game view. */
	private void touch(final int pAction, final float pX, final float pY) {
		// This undoes Engine.onTouch: on a 320 by 480 view, camera point (240, 360) is sent as
		// (160, 240) and mapped back to (240, 360).
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX * gameView.getWidth() / 480f,
				pY * gameView.getHeight() / 720f, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	private void drag(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		touch(MotionEvent.ACTION_MOVE, pToX, pToY);
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	private void chooseWeapon(final int pWeapon) {
		// Buttons sit on y 692, 60 apart, centred at x 30, 90, 150, 210 and 270 for weapons 1 to
		// 5. The idle runs whatever the tap posted.
		tap(60 * pWeapon - 30, 692);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tapCentre(final Sprite pSprite) {
		// A sprite's x and y are its top-left corner, so this taps its middle in scene
		// coordinates.
		tap(pSprite.getX() + pSprite.getWidth() / 2, pSprite.getY() + pSprite.getHeight() / 2);
	}

	private static Field declared(final Class<?> pClass, final String pName) throws Exception {
		final Field field = pClass.getDeclaredField(pName);
		field.setAccessible(true);
		return field;
	}

	@SuppressWarnings("unchecked")
	private <T> T field(final String pName) throws Exception {
		// T is unchecked: a wrong type fails with ClassCastException where the caller uses the
		// value, not here.
		return (T) declared(gametest.class, pName).get(game);
	}

	private void set(final String pName, final Object pValue) throws Exception {
		declared(gametest.class, pName).set(game, pValue);
	}

	private static String type(final Body pBody) {
		final Object userData = pBody.getUserData();
		// Gives null only for bodies with no user data. Any other user data is cast to Map and
		// must hold a type, or this throws.
		return userData == null ? null : ((Map<?, ?>) userData).get("type").toString();
	}

	private boolean inScene(final Entity pEntity) {
		// Only direct children of the scene's two layers count; deeper children are not found.
		return game.mScene.getFirstChild().getChildren().contains(pEntity)
				|| game.mScene.getLastChild().getChildren().contains(pEntity);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void startBuildsTheSceneAndRunsFrames() throws Exception {
		assertEquals(2, game.mScene.getChildren().size());
		assertSame(game.mScene, game.getEngine().getScene());
		for (final String part : new String[] { "mBody", "mArmLeftSprite", "mArmRightSprite", "mLegLeftSprite", "mLegRightSprite" }) {
			assertTrue(part, inScene(this.<Sprite>field(part)));
		}
		assertTrue(inScene(game.mBoss));
		for (final String joint : new String[] { "mJointHeadBody", "mJointArmLBody", "mJointArmRBody", "mJointLegLBody", "mJointLegRBody" }) {
			assertNotNull(joint, field(joint));
		}
		// Only the five part joints exist, since no mouse joint is made before the first touch.
		assertEquals(5, ((Body) game.mBoss.getUserData()).getWorld().getJointCount());
		for (final String sprite : new String[] { "mBlood", "mCrack", "mStrike", "mKO" }) {
			assertFalse(sprite, this.<Sprite>field(sprite).isVisible());
		}
		for (final String system : new String[] { "particleSystem", "particleSystem2", "particleSystem3" }) {
			assertFalse(system, this.<ParticleSystem>field(system).isParticlesSpawnEnabled());
		}
		for (final String sound : new String[] { "sShotgunSound", "sCrackSound", "sBossSound", "sHitSound", "sShellSound",
				"sBombdropSound", "sBombbangSound", "sFireSound", "sKOSound", "sStrikeSound" }) {
			assertNotNull(sound, field(sound));
		}
		assertEquals(1, this.<AnimatedSprite>field("mMenu5").getCurrentTileIndex());
		assertEquals(5, (int) this.<Integer>field("weapon"));
		assertTrue(game.getEngine().getEngineOptions().needsSound());
		// Counts every texture the game loads, so adding or dropping one changes this number.
		assertEquals(20, game.getEngine().getTextureManager().size());

		// The banner lies over the top of the game view, which keeps 2:3 and is centred.
		final RelativeLayout layout = (RelativeLayout) gameView.getParent();
		final View ad = layout.getChildAt(1);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(0, ad.getTop());
		// A view 480 wide and 720 high centred in a 480 by 800 layout passes: 480 × 3 = 720 × 2,
		// with 40 pixels above and below.
		assertEquals(gameView.getWidth() * 3, gameView.getHeight() * 2);
		assertEquals(layout.getHeight() - gameView.getBottom(), gameView.getTop());
		assertEquals(layout.getWidth() - gameView.getRight(), gameView.getLeft());

		final float headY = game.mBoss.getY();
		frames(500);
		assertTrue(game.mBoss.getY() != headY);
	}

	@Test
	public void aButtonSelectsItsWeaponAloneAndResetsTheFight() throws Exception {
		final String[] menus = { "mMenu1", "mMenu2", "mMenu3", "mMenu4", "mMenu5" };
		for (int weapon = 1; weapon <= 5; weapon++) {
			set("mShotCount", 12);
			set("mKOlaunched", true);
			game.mBoss.setColor(0.5f, 0, 0);
			this.<Sprite>field("mKO").setVisible(true);
			chooseWeapon(weapon);
			assertEquals(weapon, (int) this.<Integer>field("weapon"));
			for (int i = 0; i < 5; i++) {
				assertEquals(menus[i], i == weapon - 1 ? 1 : 0, this.<AnimatedSprite>field(menus[i]).getCurrentTileIndex());
			}
			assertEquals(0, (int) this.<Integer>field("mShotCount"));
			assertFalse(this.<Boolean>field("mKOlaunched"));
			// The red tint set green to 0, so green back at 1 means the tint is gone.
			assertEquals(1, game.mBoss.getGreen(), 0);
			assertFalse(this.<Sprite>field("mKO").isVisible());
			assertTrue(game.mBoss.isAnimationRunning());
		}
	}

	@Test
	public void strikePushesTintsAndMarksAPartForOneSecond() throws Exception {
		final Sound strike = field("sStrikeSound");
		final Sprite mark = field("mStrike");
		final Body head = (Body) game.mBoss.getUserData();
		// No weapon is chosen, so the starting weapon 5, the strike, is used.
		tapCentre(game.mBoss);
		assertTrue(head.getLinearVelocity().y > 5);
		assertEquals(0.8f, game.mBoss.getRed(), 0);
		assertEquals(0, game.mBoss.getGreen(), 0);
		assertTrue(mark.isVisible());
		assertEquals(game.mBoss.getX() + 64 - 32, mark.getX(), 0.01f);
		assertEquals(1, strike.getPlayCount());

		final Sprite leg = field("mLegRightSprite");
		// A strike on the right leg zeroes its green, pushes it toward +x and plays the sound a
		// second time.
		tapCentre(leg);
		assertEquals(0, leg.getGreen(), 0);
		assertTrue(((Body) leg.getUserData()).getLinearVelocity().x > 0);
		assertEquals(2, strike.getPlayCount());

		// A tap on the left arm's centre plays no strike sound.
		tapCentre(this.<Sprite>field("mArmLeftSprite"));
		assertEquals(2, strike.getPlayCount());

		// 1.1 s is past the one second of the mark, so the mark hides and both parts' green
		// returns to 1.
		frames(1100);
		assertFalse(mark.isVisible());
		assertEquals(1, game.mBoss.getGreen(), 0);
		assertEquals(1, leg.getGreen(), 0);
	}

	@Test
	public void throwLaunchesFromTheDownPointWithEightTimesTheDrag() throws Exception {
		chooseWeapon(1);
		// The drag is (50, 10), and eight times that gives the launch velocity (400, 80) asserted
		// below. The face starts at the down point (100, 150).
		drag(100, 150, 150, 160);
		final List<BubbleSprite> thrown = field("W1sBuffer");
		final BubbleSprite face = thrown.get(0);
		final Body body = (Body) face.getUserData();
		assertEquals(100, face.getX(), 0);
		assertEquals(150, face.getY(), 0);
		assertEquals(400, body.getLinearVelocity().x, 0.01f);
		assertEquals(80, body.getLinearVelocity().y, 0.01f);
		assertTrue(body.getAngularVelocity() < 0);
		assertTrue(inScene(face));

		final PhysicsWorld world = field("mPhysicsWorld");
		// 2200 ms outlives the 2000 ms life, so the sweep has destroyed the body and taken the
		// sprite off the scene.
		frames(BubbleSprite.DEFAULT_LIFE_TIME + 200);
		assertFalse(world.getBodies().contains(body, true));
		assertFalse(inScene(face));
		assertFalse(face.isVisible());
		// The next throw gets the recycled sprite back from the pool, so W1sBuffer starts with the
		// same object.
		drag(100, 150, 100, 150);
		assertSame(face, this.<List<BubbleSprite>>field("W1sBuffer").get(0));
	}

	@Test
	public void bombExplodesAfterThreeSecondsAndPushesBodiesAway() throws Exception {
		chooseWeapon(2);
		// With weapon 2, a tap places one bomb, which is the first entry of BombsBuffer.
		tap(40, 600);
		final BubbleSprite bomb = this.<List<BubbleSprite>>field("BombsBuffer").get(0);
		final Body torso = field("torso1");
		final List<BubbleSprite> bombs = field("Bombs");
		// At 2.9 s the bomb is still live and has already met a wall, which played the bombdrop
		// sound.
		frames(2900);
		assertTrue(bombs.contains(bomb));
		assertTrue(this.<Sound>field("sBombdropSound").getPlayCount() > 0);
		// At most 20 more frames (320 ms) pass the three-second fuse; the loop stops as soon as
		// the bomb leaves Bombs.
		for (int i = 0; i < 20 && bombs.contains(bomb); i++) {
			frames(16);
		}
		assertTrue(torso.getLinearVelocity().x > 10);
		assertFalse(inScene(bomb));
		assertEquals(1, this.<Sound>field("sBombbangSound").getPlayCount());
		assertTrue(this.<Boolean>field("mBombLaunched"));
		AnimatedSprite explosion = null;
		// The explosion is the visible AnimatedSprite with no user data, other than mBlood. The
		// head carries its body as user data, so it is skipped.
		for (final Entity e : game.mScene.getLastChild().getChildren()) {
			if (e instanceof AnimatedSprite && e.getUserData() == null && e.isVisible() && e != field("mBlood")) {
				explosion = (AnimatedSprite) e;
			}
		}
		assertNotNull(explosion);
		frames(600);
		assertTrue(game.mBoss.getCurrentTileIndex() == 6 || game.mBoss.getCurrentTileIndex() == 7);
		frames(5000);
		assertFalse(explosion.isVisible());
		assertFalse(this.<Boolean>field("mBombLaunched"));
	}

	@Test
	public void shotgunLeavesAHoleEjectsAShellAndKnocksTheGlassOff() throws Exception {
		chooseWeapon(3);
		// The first layer's child count before the shot, so the +1 below shows that the shot added
		// exactly one entity there.
		final int layer = game.mScene.getFirstChild().getChildren().size();
		tapCentre(game.mBoss);
		assertEquals(1, this.<Sound>field("sShotgunSound").getPlayCount());
		final BubbleSprite hole = this.<List<BubbleSprite>>field("BubblesBuffer").get(0);
		final BubbleSprite shell = this.<List<BubbleSprite>>field("ShellsBuffer").get(0);
		assertTrue(inScene(hole) && inScene(shell));
		// The shell's body is typed "shell", which WorldContact pairs with "wall" for the shell
		// sound.
		assertEquals("shell", type((Body) shell.getUserData()));
		assertEquals(layer + 1, game.mScene.getFirstChild().getChildren().size());
		assertEquals(1, (int) this.<Integer>field("mShotCount"));
		assertTrue(this.<Sprite>field("mBlood").isVisible());
		assertTrue(((Body) game.mBoss.getUserData()).getLinearVelocity().x > 1);
		// Past the 2000 ms life, the hole and shell are swept off the scene and the blood is
		// hidden.
		frames(BubbleSprite.DEFAULT_LIFE_TIME + 200);
		assertFalse(inScene(hole) || inScene(shell));
		assertFalse(this.<Sprite>field("mBlood").isVisible());
	}

	@Test
	public void flamethrowerBurnsTowardTheHeadWhileHeld() throws Exception {
		chooseWeapon(4);
		final ParticleSystem flame = field("particleSystem3");
		final BaseParticleEmitter emitter = field("ppe3");
		final Sound fire = field("sFireSound");
		final float headX = game.mBoss.getX();
		// The Engine's private handler list, read by reflection. The same size at the end shows
		// that every handler added while burning was removed again.
		final List<?> handlers = (List<?>) declared(Engine.class, "mUpdateHandlers").get(game.getEngine());
		final int handlerCount = handlers.size();
		touch(MotionEvent.ACTION_DOWN, 100, 600);
		assertTrue(flame.isParticlesSpawnEnabled());
		assertTrue(fire.isPlaying());
		assertEquals(100, emitter.getCenterX(), 0.01f);
		final VelocityInitializer velocity = field("initialv");
		// The flame aims at the head: its mean x velocity is 0.6 times the x gap, so a head at x
		// 200 and a touch at x 100 give 60.
		assertEquals((headX - 100) * 0.6f, (velocity.getMinVelocityX() + velocity.getMaxVelocityX()) / 2, 0.01f);
		// A negative maximum y velocity keeps every flame particle moving up.
		assertTrue(velocity.getMaxVelocityY() < 0);
		touch(MotionEvent.ACTION_MOVE, 120, 580);
		assertEquals(580, emitter.getCenterY(), 0.01f);
		// After 2.1 s of burning, smoke spawns at the head's x + 20.
		frames(2100);
		final BaseParticleEmitter smoke = field("ppe");
		assertEquals(game.mBoss.getX() + 20, smoke.getCenterX(), 0.01f);
		assertTrue(this.<ParticleSystem>field("particleSystem").isParticlesSpawnEnabled());
		touch(MotionEvent.ACTION_UP, 120, 580);
		assertFalse(flame.isParticlesSpawnEnabled());
		assertFalse(fire.isPlaying());
		frames(2100);
		assertEquals(handlerCount, handlers.size());
	}

	@Test
	public void dragHoldsABossPartWithOneMouseJoint() throws Exception {
		chooseWeapon(3);
		final Sprite torso = field("mBody");
		// This point is 64 right of and 72 below the torso's corner, inside the torso.
		final float x = torso.getX() + 64;
		final float y = torso.getY() + 72;
		touch(MotionEvent.ACTION_DOWN, x, y);
		final MouseJoint joint = field("mMouseJointActive");
		assertSame(torso.getUserData(), joint.getBodyB());
		// A second down, on the head, while the torso is held leaves the same joint in place.
		touch(MotionEvent.ACTION_DOWN, game.mBoss.getX() + 64, game.mBoss.getY() + 64);
		assertSame(joint, field("mMouseJointActive"));
		touch(MotionEvent.ACTION_MOVE, 300, 200);
		// Joint targets are in meters: 300 / 32 = 9.375 and 200 / 32 = 6.25.
		assertEquals(300 / 32f, joint.getTarget().x, 0.01f);
		assertEquals(200 / 32f, joint.getTarget().y, 0.01f);
		touch(MotionEvent.ACTION_UP, 300, 200);
		assertNull(field("mMouseJointActive"));
	}

	@Test
	public void fromShotTenTheHeadJumpsAndCracksEveryTenSeconds() throws Exception {
		set("mShotCount", 10);
		final Sprite crack = field("mCrack");
		// Nothing shows by 9 s. The crack shows between 9 and 10.7 s with one crack sound, and it
		// is gone 5 s later.
		frames(9000);
		assertFalse(crack.isVisible());
		frames(1700);
		assertTrue(crack.isVisible());
		assertEquals(1, this.<Sound>field("sCrackSound").getPlayCount());
		frames(5000);
		assertFalse(crack.isVisible());
	}

	@Test
	public void contactsPlayTheirSoundsByType() throws Exception {
		final Sound boss = field("sBossSound");
		// Runs frames, at most 200 (3.2 s), until a boss part first hits a wall, which the boss
		// sound marks.
		for (int i = 0; i < 200 && boss.getPlayCount() == 0; i++) {
			frames(16);
		}
		// That contact started the mud: spawning is on, mud time is left, the emitter is placed
		// and the velocities point up.
		assertTrue(game.particleSystem2.isParticlesSpawnEnabled());
		assertTrue(game.mudTime > 0);
		assertTrue(game.ppe2.getCenterY() > 0);
		assertTrue(game.initialv2.getMaxVelocityY() < 0);
		frames(1000);
		// One second is past the 0.3 s of mud, so spawning has stopped unless a second boss-wall
		// hit started it again.
		assertFalse(game.particleSystem2.isParticlesSpawnEnabled() && boss.getPlayCount() == 1);

		chooseWeapon(3);
		// A shot at (420, 400), off the boss, ejects a shell that meets a wall, and no hit sound
		// plays.
		tap(420, 400);
		frames(1500);
		assertTrue(this.<Sound>field("sShellSound").getPlayCount() > 0);
		assertEquals(0, this.<Sound>field("sHitSound").getPlayCount());

		chooseWeapon(1);
		final Sprite torso = field("mBody");
		// A throw from the left edge at torso height, moving right, hits the torso and plays the
		// hit sound.
		drag(20, torso.getY() + 40, 40, torso.getY() + 40);
		frames(300);
		assertTrue(this.<Sound>field("sHitSound").getPlayCount() > 0);
	}

	@Test
	public void pauseStopsTheFramesAndResumeGoesOn() {
		frames(100);
		// Pausing stops the engine, so the head holds still however long the looper runs, until
		// resume restarts the frames.
		controller.pause();
		final float headY = game.mBoss.getY();
		frames(1000);
		assertEquals(headY, game.mBoss.getY(), 0);
		assertFalse(game.getEngine().isRunning());
		controller.resume();
		frames(200);
		assertTrue(game.mBoss.getY() != headY);
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void shotCountStagesEndInOneKnockoutPerReset() throws Exception {
		chooseWeapon(3);
		set("mShotCount", 1);
		tapCentre(game.mBoss);
		frames(16);
		assertEquals(4, game.mBoss.getCurrentTileIndex());

		set("mShotCount", 9);
		tapCentre(game.mBoss);
		assertEquals(8, game.mBoss.getCurrentTileIndex());
		assertEquals(0.5f, game.mBoss.getRed(), 0);
		assertEquals(1, this.<Sprite>field("mBody").getGreen(), 0);

		set("mShotCount", 20);
		final Sound ko = field("sKOSound");
		tapCentre(game.mBoss);
		assertEquals(10, game.mBoss.getCurrentTileIndex());
		assertEquals(0, this.<Sprite>field("mLegLeftSprite").getGreen(), 0);
		assertTrue(this.<Sprite>field("mKO").isVisible());
		// A 22nd shot still counts, but it does not play the KO sound again.
		tapCentre(game.mBoss);
		assertEquals(1, ko.getPlayCount());
		assertEquals(22, (int) this.<Integer>field("mShotCount"));

		// Choosing a weapon resets the fight, so passing 20 again plays KO a second time.
		chooseWeapon(3);
		set("mShotCount", 20);
		tapCentre(game.mBoss);
		assertEquals(2, ko.getPlayCount());

		// A shot at (440, 100), off the boss, leaves the count at 21.
		tap(440, 100);
		assertEquals(21, (int) this.<Integer>field("mShotCount"));
	}

	@Test
	public void theHeadIsLiftedOnlyUntilTheShotCountPassesTwenty() throws Exception {
		final float startY = game.mBoss.getY();
		frames(300);
		final float lifted = game.mBoss.getY() - startY;
		// The old activity is paused so that its engine stops. launch() then replaces controller,
		// game and view with a fresh activity.
		controller.pause();
		launch();
		set("mShotCount", 21);
		frames(300);
		// Above 20 shots the head falls more than 5 px further in the same 300 ms, measured from
		// the first run's start y.
		assertTrue(game.mBoss.getY() - startY > lifted + 5);
	}

	@Test
	public void collisionFilterLetsShellsMeetWallsOnlyAndBossPartsPassThroughEachOther() throws Exception {
		chooseWeapon(3);
		final Sprite torso = field("mBody");
		tap(torso.getX() + 100, torso.getY() - 10);
		// For 60 frames (about 1 s), every touching contact is checked: no boss part touches
		// another, and a shell touches only walls.
		for (int i = 0; i < 60; i++) {
			frames(16);
			for (final Contact contact : ((Body) torso.getUserData()).getWorld().getContactList()) {
				if (contact.isTouching()) {
					final String a = type(contact.getFixtureA().getBody());
					final String b = type(contact.getFixtureB().getBody());
					assertFalse(a + "/" + b, "boss".equals(a) && "boss".equals(b));
					assertFalse(a + "/" + b, "shell".equals(a) && !"wall".equals(b) || "shell".equals(b) && !"wall".equals(a));
				}
			}
		}
		// Nothing is thrown or dropped, and shells meet only walls, so the hit sound never plays.
		assertEquals(0, this.<Sound>field("sHitSound").getPlayCount());
	}
}
