/*
 * Runs a portrait ragdoll game on AndEngine with Box2D: a head, torso, two arms and two legs
 * joined by revolute joints sit in a walled world and are attacked with one of five weapons picked
 * from HUD buttons. The engine calls onLoadEngine, onLoadResources and onLoadScene in turn. The
 * scene step builds walls, HUD, ragdoll, overlays, particle systems and pools, then registers the
 * physics world and a per-frame pass that updates pooled projectiles and recycles the dead ones.
 * Touches run on the update thread and branch on the shared weapon field, while mShotCount, raised
 * by weapon-3 hits, drives tints, jumps, head lift and KO.
 */
package com.game.liondr;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseQuadOut;

/**
 * Acts as both the scene's touch listener and its area-touch listener. With weapon 5, a down on a
 * ragdoll part returns true from onAreaTouched, so that down does not also reach
 * onSceneTouchEvent. With any other weapon onAreaTouched returns false, so one down both starts a
 * drag and reaches onSceneTouchEvent.
 */
public class gametest extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * World and camera size in pixels; the walls, the HUD row and the random jump target are all
	 * derived from these two values.
	 */
	private static final int CAMERA_HEIGHT = 720;

	/**
	 * Box2D collision category bits, one bit each: WALL 1, BOSS 2, OBJECT 4, FITTING 8. Because
	 * the bits are distinct, the sums below equal bitwise ORs.
	 */
	private static final short WALL = 1;
	private static final short BOSS = 1 << 1;
	private static final short OBJECT = 1 << 2;
	private static final short FITTING = 1 << 3;

	/**
	 * Two fixtures collide only when each one's category bit is in the other's mask. WALL's mask
	 * 15 meets everything. BOSS's mask 5 (WALL + OBJECT) lacks its own bit and FITTING's, so
	 * ragdoll parts pass through each other and through shells and glass.
	 */
	private static final short MASKBITS_WALL = BOSS + OBJECT + FITTING + WALL;
	private static final short MASKBITS_BOSS = WALL + OBJECT;
	/**
	 * OBJECT mask 7 lets thrown objects and bombs hit walls, the ragdoll and each other.
	 */
	private static final short MASKBITS_OBJECT = WALL + BOSS + OBJECT;
	/**
	 * FITTING mask 1: shells and glass land only on walls and pass through objects, other fittings
	 * and the ragdoll.
	 */
	private static final short MASKBITS_FITTING = WALL;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index.
	 * Density 0 suits the static wall boxes, and group 0 leaves filtering to category and mask.
	 */
	private static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.1f, 0.9f, false, WALL, MASKBITS_WALL,
					(short) 0);

	/**
	 * Ragdoll parts have density 1 and elasticity 0.9, so they bounce strongly off walls and
	 * objects.
	 */
	private static final FixtureDef BOSS_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.9f, 0.9f, false, BOSS, MASKBITS_BOSS,
					(short) 0);

	/**
	 * Thrown objects and bombs are ten times denser than ragdoll parts, so an impact hands a lot
	 * of momentum to the lighter part.
	 */
	private static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.5f, 0.9f, false, OBJECT, MASKBITS_OBJECT,
					(short) 0);
	/**
	 * Fittings are light (density 1) and less grippy (friction 0.5) than the other fixtures.
	 */
	private static final FixtureDef FITTING_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.4f, 0.5f, false, FITTING, MASKBITS_FITTING,
					(short) 0);

	// ===========================================================
	// Fields
	// ===========================================================
	private HUD hud;
	/**
	 * Root scene with two layers, built in onLoadScene: the first layer holds the background,
	 * walls and back effects, and the last holds the ragdoll and front overlays.
	 */
	public Scene mScene;
	/**
	 * Fixed 480 by 720 camera, which also carries the HUD set up in createHUD.
	 */
	private Camera mCamera;

	/**
	 * Contact listener built in onLoadScene from WorldContact, with this activity passed in.
	 */
	private ContactListener mContactListener;

	private TextureRegion mCigTextureRegion;
	private TextureRegion mBodyTextureRegion;
	private TextureRegion mArmLeftTextureRegion;
	private TextureRegion mArmRightTextureRegion;
	private TextureRegion mLegRightTextureRegion;
	private TextureRegion mLegLeftTextureRegion;
	private TextureRegion mKOTextureRegion;
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mShellTextureRegion;
	private TextureRegion mW1TextureRegion;
	private TextureRegion mW2TextureRegion;
	private TextureRegion mW3TextureRegion;
	private TextureRegion mW4TextureRegion;
	private TextureRegion mStrikeTextureRegion;
	private TextureRegion mGlassTextureRegion;
	private TextureRegion mParticleTextureRegion;
	private TextureRegion mParticle2TextureRegion;
	private TextureRegion mParticle3TextureRegion;
	private TextureRegion mParticle4TextureRegion;
	private TiledTextureRegion mBossTextureRegion;
	private TiledTextureRegion mMenu1TextureRegion;
	private TiledTextureRegion mMenu2TextureRegion;
	private TiledTextureRegion mMenu3TextureRegion;
	private TiledTextureRegion mMenu4TextureRegion;
	private TiledTextureRegion mMenu5TextureRegion;
	private TiledTextureRegion mBloodTextureRegion;
	private TextureRegion mCrackTextureRegion;
	private TiledTextureRegion mBombbangTextureRegion;

	private Sprite mBody;
	private Sprite mArmLeftSprite;
	private Sprite mArmRightSprite;
	private Sprite mLegRightSprite;
	private Sprite mLegLeftSprite;
	/**
	 * mCrack, mKO, mStrike and mBlood are single sprites created hidden at (-200, -200). Each
	 * effect moves and reshows the same sprite, so a new effect takes over the sprite of the
	 * previous one.
	 */
	private Sprite mCrack;
	private Sprite mKO;
	private Sprite mStrike;
	/**
	 * The head sprite. Its body is mBossBody, and mBossUpdateHandler is attached to it.
	 */
	public AnimatedSprite mBoss;
	private AnimatedSprite mMenu1;
	private AnimatedSprite mMenu2;
	private AnimatedSprite mMenu3;
	private AnimatedSprite mMenu4;
	private AnimatedSprite mMenu5;
	private AnimatedSprite mBlood;

	/**
	 * particleSystem follows the head while weapon 4 is active. particleSystem2 is switched off by
	 * the mudTime countdown. particleSystem3 is the stream sprayed from the finger with weapon 4.
	 */
	private ParticleSystem particleSystem;
	public ParticleSystem particleSystem2;
	private ParticleSystem particleSystem3;
	
	/**
	 * Seconds left before mBossUpdateHandler turns particleSystem2 spawning off. In this class it
	 * is only counted down, so starting at 0.01 spawning is off after the first frame unless the
	 * value is raised.
	 */
	public float mudTime = 0.01f;
	/**
	 * One flag per HUD button. A button's runnable sets its own flag and clears the other four, so
	 * after any switch exactly one is true. The initial values match weapon 5.
	 */
	private boolean mMenu1Enabled = false;
	private boolean mMenu2Enabled = false;
	private boolean mMenu3Enabled = false;
	private boolean mMenu4Enabled = false;
	private boolean mMenu5Enabled = true;
	private boolean mBombLaunched = false;
	/**
	 * Set by showKO so the KO overlay starts only once per fight. The HUD buttons clear it.
	 */
	private boolean mKOlaunched = false;
	/**
	 * True from ACTION_DOWN until ACTION_UP. It blocks a second launch from repeated downs and,
	 * with weapon 4, tells mBossUpdateHandler that the finger is still held.
	 */
	private boolean islaunched = false;
	/**
	 * Seconds accumulated while mShotCount is between 10 and 20. Once it passes 10 s the head
	 * jumps and this resets to 0. It keeps its value when the count leaves that range.
	 */
	private float mPlayerCurrentDuration = 0;
	private float mPlayerCurrentDuration2 = 0;

	/**
	 * Reused for every atlas in onLoadResources. After each loadTexture call, only the regions cut
	 * from that atlas still refer to it.
	 */
	private Texture mBitmapTextureAtlas;

	/**
	 * Emitter of particleSystem: a circle of radius 1 that is moved onto the head each frame while
	 * weapon 4 is active.
	 */
	private BaseParticleEmitter ppe;
	/**
	 * Emitters of particleSystem2 and particleSystem3. ppe3 follows the finger with weapon 4.
	 */
	public PointParticleEmitter ppe2;
	private PointParticleEmitter ppe3;

	/**
	 * Sounds are static and set once by loadSounds. If an asset fails to load, that sound and
	 * every one after it in loadSounds stay null.
	 */
	private static Sound sShotgunSound;
	private static Sound sCrackSound;
	public static Sound sBossSound;
	public static Sound sHitSound;
	public static Sound sShellSound;
	public static Sound sBombdropSound;
	public static Sound sBombbangSound;
	public static Sound sFireSound;
	public static Sound sKOSound;
	public static Sound sStrikeSound;

	/**
	 * Holds the most recently made type map. Most creators assign a fresh map before putting
	 * "type", so each such body keeps its own map. The four walls share one map and the six
	 * ragdoll parts share another.
	 */
	private static HashMap<String, String> userData;


	/**
	 * Static pools built in onLoadScene. Holes, shells, thrown triangles and bombs reuse
	 * BubbleSprite instances, and explosions reuse BombPool's animated sprites.
	 */
	private static SpritePool HOLE_POOL;
	private static SpritePool SHELL_POOL;
	private static SpritePool W1_POOL;
	private static SpritePool BOMB_POOL;
	private static BombPool BOMBBANG_POOL;

	/**
	 * Each projectile kind has three lists: a buffer filled by the add methods, the live list
	 * walked by the update methods, and a to-remove list filled during that walk. The buffer is
	 * merged at the start of the next update and removal happens after the walk, so no list
	 * changes while it is iterated.
	 */
	private ArrayList<BubbleSprite> Bubbles;
	private ArrayList<BubbleSprite> BubblesBuffer;
	private ArrayList<BubbleSprite> BubblesToRemove;
	private ArrayList<BubbleSprite> W1s;
	private ArrayList<BubbleSprite> W1sBuffer;
	private ArrayList<BubbleSprite> W1sToRemove;
	private ArrayList<BubbleSprite> Shells;
	private ArrayList<BubbleSprite> ShellsBuffer;
	private ArrayList<BubbleSprite> ShellsToRemove;
	private ArrayList<BubbleSprite> Bombs;
	private ArrayList<BubbleSprite> BombsBuffer;
	private ArrayList<BubbleSprite> BombsToRemove;

	/**
	 * Upward force applied to the head each frame while mShotCount is at most 20. createBoss
	 * computes it from the head's mass.
	 */
	private Vector2 mBossHeadforce;
	private Body mBossBody;
	/**
	 * Torso and leg bodies, kept for strike impulses and joint anchors.
	 */
	private Body torso1;
	private Body upperLegL;
	private Body upperLegR;
	/**
	 * Position of the current ACTION_DOWN. Weapons 1 and 2 spawn there and take their velocity
	 * from the drag between it and the ACTION_UP position.
	 */
	private float launchpx;
	private float launchpy;

	private PhysicsWorld mPhysicsWorld;

	/**
	 * Fixtureless static body used only as bodyA of mouse joints.
	 */
	private Body mGroundBody;
	/**
	 * At most one drag joint exists at a time. onAreaTouched creates it only when this is null,
	 * and ACTION_UP destroys it and clears the field.
	 */
	private MouseJoint mMouseJointActive;

	/**
	 * Hits counted by addW3 when a shot lands on the head or torso; each HUD button resets it to
	 * 0. Its value picks the reaction in addW3 and gates the lift and the jumps in
	 * mBossUpdateHandler.
	 */
	private int mShotCount = 0;

	private Random mRandom = new Random();

	/**
	 * Selected weapon, 1 to 5, set by the HUD runnables and starting at 5. Judged by the handlers:
	 * 1 throws a triangle, 2 throws a timed bomb, 3 fires at the tap point, 4 sprays particles
	 * while held, and 5 strikes ragdoll parts.
	 */
	private int weapon = 5;

	/**
	 * Velocity initializers kept in fields so their ranges can be changed after setup.
	 * onSceneTouchEvent retargets initialv on each weapon-4 down.
	 */
	public VelocityInitializer initialv;
	public VelocityInitializer initialv2;

	/**
	 * Ragdoll joints stored by createBoss so destroyAllJoint can remove them.
	 */
	private Joint mJointHeadBody = null;
	private Joint mJointArmLBody = null;
	private Joint mJointArmRBody = null;
	private Joint mJointLegLBody = null;
	private Joint mJointLegRBody = null;

	    
	static AdView adView;

	/**
	 * Replaces the default content view with a RelativeLayout: the render surface is centered, and
	 * a banner view is pinned to the top above it. mRenderSurfaceView must be created here and
	 * given mEngine as its renderer, because this override takes the place of the superclass
	 * setup.
	 */
	@Override
	protected void onSetContentView() {
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.FILL_PARENT,
		FrameLayout.LayoutParams.FILL_PARENT);

		// Create an ad.
		adView = new AdView(this, AdSize.BANNER, "0");
		adView.loadAd(new AdRequest());

		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		
		// Starts from the superclass layout params so the surface keeps the size computed by the
		// ratio resolution policy, then centers it.
		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Copies the same params, then overrides width and height so the banner spans the top edge
		// at its own height.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
	    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
	    adViewLayoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;

		// The ad view is added second, so it is drawn over the game surface.
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);
	
		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
		}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera shows world pixels 0 to 480 by 0 to 720. RatioResolutionPolicy keeps that 2:3
		// ratio on any screen.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsSound(true);

		// Touch events are handled on the update thread, so touch handlers can create and destroy
		// bodies and joints between physics steps rather than during them.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Each image goes into its own power-of-two atlas, which is sent to the texture manager
		// right away; the atlas field is then replaced by a new one.
		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mBitmapTextureAtlas = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "bk.png", 0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Head sheet of 4 by 4 tiles, frames 0 to 15. The code uses tiles 0-2 (loop at creation
		// and after a reset), 4-5 (hit), 6-7 (after an explosion), and 8 and 10 (late hits).
		this.mBossTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"boss.png", 0, 0, 4, 4);
		// Four particle images in a row at y 512, 64 px apart, sharing the head sheet's atlas.
		this.mParticleTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p1.png", 0, 512);
		this.mParticle2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p2.png", 64, 512);
		this.mParticle3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p3.png", 128, 512);
		this.mParticle4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "p4.png", 192, 512);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Blood splash of 2 by 2 tiles, played once per hit by showBlood.
		this.mBloodTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"blood.png", 0, 0, 2, 2);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mKOTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "ko.png", 0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// hole.png goes into mW3TextureRegion, which HOLE_POOL uses for the marks left by weapon
		// 3.
		this.mW3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "hole.png", 0, 0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGlassTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "glass.png", 0, 0);
		this.mCigTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "cig.png", 0, 47);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(32, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mShellTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "shell.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mCrackTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "crack.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStrikeTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "strike.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "w1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "w2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mW4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "w4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Explosion of 5 by 2 tiles, whose ten frames bombbang plays once.
		this.mBombbangTextureRegion = TextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"bombbang.png", 0, 0, 5, 2);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBodyTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "body.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mArmLeftTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "leftarm.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mArmRightTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "rightarm.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLegRightTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "rightleg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLegLeftTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "leftleg.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each button sheet has two tiles: 0 drawn when unselected and 1 when selected. Four
		// sheets are stacked 64 px apart in one atlas, and the fifth gets its own.
		this.mMenu1TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu1.png", 0, 0, 2, 1);
		this.mMenu2TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu2.png", 0, 64, 2, 1);
		this.mMenu3TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu3.png", 0, 128, 2, 1);
		this.mMenu4TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu4.png", 0, 192, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu5TextureRegion = TextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "menu5.png", 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// Sounds load last, after all textures.
		this.loadSounds();
	}

	@Override
	public Scene onLoadScene() {
		// The lists are created before the update handler that walks them is registered at the end
		// of this method.
		Bubbles = new ArrayList<BubbleSprite>();
		BubblesBuffer = new ArrayList<BubbleSprite>();
		BubblesToRemove = new ArrayList<BubbleSprite>();

		Shells = new ArrayList<BubbleSprite>();
		ShellsBuffer = new ArrayList<BubbleSprite>();
		ShellsToRemove = new ArrayList<BubbleSprite>();

		W1s = new ArrayList<BubbleSprite>();
		W1sBuffer = new ArrayList<BubbleSprite>();
		W1sToRemove = new ArrayList<BubbleSprite>();

		Bombs = new ArrayList<BubbleSprite>();
		BombsBuffer = new ArrayList<BubbleSprite>();
		BombsToRemove = new ArrayList<BubbleSprite>();

		// Two layers: getFirstChild is drawn first (behind) and getLastChild last (in front).
		this.mScene = new Scene(2);
		this.mScene.getFirstChild().attachChild(
				new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackgroundTextureRegion));
		this.mScene.setOnSceneTouchListener(this);
		this.mScene.setOnAreaTouchListener(this);

		// Gravity is twice Earth's along +y, which is down on screen. The false argument turns off
		// body sleeping.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH * 2), false);

		// A default BodyDef gives a static body at the origin with no fixtures. It collides with
		// nothing and only anchors mouse joints.
		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());

		// Invisible wall boxes 2 px thick: the floor top at y 670 (720 - 50), the roof at 0, the
		// left wall at x 0 starting at y -5, and the right wall at x 485, 5 px beyond the screen
		// edge.
		final Shape ground = new Rectangle(0, CAMERA_HEIGHT - 50,
				CAMERA_WIDTH, 2);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		final Shape left = new Rectangle(0, -5, 2, CAMERA_HEIGHT);
		final Shape right = new Rectangle(CAMERA_WIDTH + 5, 0, 2, CAMERA_HEIGHT);

		// One type map is shared by all four walls.
		gametest.userData = new HashMap<String, String>();
		gametest.userData.put("type", "wall");
		Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);
		body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);
		body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, left,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);
		body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, right,
				BodyType.StaticBody, WALL_FIXTURE_DEF);
		body.setUserData(userData);

		// The walls are hidden and have no physics connectors; the boxes only supply the size and
		// place of the static bodies.
		ground.setVisible(false);
		roof.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);
		this.mScene.getFirstChild().attachChild(ground);
		this.mScene.getFirstChild().attachChild(roof);
		this.mScene.getFirstChild().attachChild(left);
		this.mScene.getFirstChild().attachChild(right);

		// The HUD is built before the ragdoll, but its button handlers read the ragdoll fields
		// only when tapped, and by then createBoss has set them.
		this.createHUD();
		
		// The head's top-left corner is at (180, 300), and the other parts are placed relative to
		// it.
		this.createBoss(180, 300);

		this.mBlood = new AnimatedSprite(-200, -200,
				this.mBloodTextureRegion.clone());
		// The blood sprite gets its own copy of the tiled region, so its frame state is not shared
		// with the region field.
		this.mBlood.setCurrentTileIndex(0);
		this.mBlood.setVisible(false);
		this.mScene.getLastChild().attachChild(this.mBlood);

		this.mCrack = new Sprite(-200, -200, this.mCrackTextureRegion);
		this.mCrack.setVisible(false);
		this.mScene.getLastChild().attachChild(this.mCrack);

		this.mStrike = new Sprite(-200, -200, this.mStrikeTextureRegion);
		this.mStrike.setVisible(false);
		this.mScene.getLastChild().attachChild(this.mStrike);

		this.mKO = new Sprite(-200, -200, this.mKOTextureRegion);
		this.mKO.setVisible(false);
		this.mScene.getLastChild().attachChild(this.mKO);

		// The particle systems attach to scene layers, so they are made after the scene. stopPS
		// then leaves all three idle until a weapon turns them on.
		this.initPSystem();
		this.initPSystem2();
		this.initPSystem3();
		this.stopPS();

		// Pools are static and rebuilt each time a scene loads.
		gametest.HOLE_POOL = new SpritePool(this.mW3TextureRegion, this);
		gametest.SHELL_POOL = new SpritePool(this.mShellTextureRegion, this);
		gametest.W1_POOL = new SpritePool(this.mW1TextureRegion, this);
		gametest.BOMB_POOL = new SpritePool(this.mW4TextureRegion, this);
		gametest.BOMBBANG_POOL = new BombPool(this.mBombbangTextureRegion, this);

		// Contacts between bodies are reported to WorldContact, which receives this activity.
		this.mContactListener = new WorldContact(this);
		this.mPhysicsWorld.setContactListener(this.mContactListener);

		// Registering the world on the scene steps the simulation with every scene update.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		// Per-frame pass that merges the buffers, updates each pooled sprite and recycles the dead
		// ones. updateW4s also detonates the bombs.
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				updateBubbles();
				updateShells();
				updateW1s();
				updateW4s();
			}

			@Override
			public void reset() {

			}
		});

		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public IUpdateHandler mBossUpdateHandler = new IUpdateHandler() {
		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The lift stops once mShotCount passes 20. mBossHeadforce cancels the head's weight
			// under the doubled gravity and adds 230 more upward. For a head of mass 1 it is (0,
			// -9.80665 * 1 * 2 - 230), about (0, -249.6), applied at the center so it adds no
			// spin.
			if (mShotCount <= 20) {
				mBossBody.applyForce(mBossHeadforce, mBossBody.getWorldCenter(), true);
			}
			// Once the countdown reaches zero, spawning is switched off again on every frame.
			if (mudTime>0.0f){
				mudTime -= pSecondsElapsed;
			} else {
				particleSystem2.setParticlesSpawnEnabled(false);
			}
			// For weapon 4, particleSystem's emitter follows the head, 20 px right of its left
			// edge. While a touch is held, every frame registers another 2 s timer, which removes
			// itself once it fires. So spawning turns back on and the head holds frame 9 until 2 s
			// after the last held frame.
			if (weapon == 4) {
				ppe.setCenter(mBoss.getX() + 20, mBoss.getY());
				if (islaunched) {
					gametest.this.mEngine.registerUpdateHandler(new TimerHandler(
							2.0f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									particleSystem.setParticlesSpawnEnabled(true);
									mBoss.stopAnimation(9);
									gametest.this.mEngine.unregisterUpdateHandler(pTimerHandler);
								}
							}));
				}
			} else {
				// With any other weapon, head particle spawning is forced off every frame.
				particleSystem.setParticlesSpawnEnabled(false);
			}
			
			// Jump stage, while mShotCount is 10 to 20. After more than 10 s, the head picks a
			// random target with x in 0..351 (480 - 128) and y in 0..419 (720 - 300). It swells to
			// 3 times its size and back over 1 s and eases to the target over 0.5 s.
			if (mShotCount >= 10 && mShotCount <= 20) {
				mPlayerCurrentDuration += pSecondsElapsed;
				if (mPlayerCurrentDuration > 10.000f) {
					final int x = mRandom.nextInt(CAMERA_WIDTH - 128);
					final int y = mRandom.nextInt(CAMERA_HEIGHT - 300);
					// Clearing also removes the endless breathing loop set in createBoss, so the
					// pulse does not return after the first jump.
					mBoss.clearEntityModifiers();
					mPlayerCurrentDuration = 0.000f;
					mBoss.registerEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(0.5f, 1, 3), new ScaleModifier(
									0.5f, 3, 1)));
					mBoss.registerEntityModifier(new MoveModifier(0.5f, mBoss
							.getX(), x, mBoss.getY(), y,
							EaseQuadOut.getInstance()));

					// When the 0.5 s move ends, the crack appears 180 px up and left of the target
					// point and its sound plays. The timer captures x and y as they were chosen
					// for this jump.
					gametest.this.getEngine().registerUpdateHandler(
							new TimerHandler(0.5f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									mCrack.setPosition(x - 180, y - 180);
									mCrack.setVisible(true);
									sCrackSound.play();
								}
							}));
					// Hides the crack 5 s after the jump started, which is 4.5 s after it
					// appeared.
					gametest.this.getEngine().registerUpdateHandler(
							new TimerHandler(5.0f, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									mCrack.setVisible(false);
								}
							}));

				}
			}
		}
	};

	/**
	 * Handles touches that no area consumed. Before onLoadScene creates the world it returns false
	 * and ignores them.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// Only the first down of a gesture acts; islaunched stays true until ACTION_UP.
				if (!islaunched) {
					islaunched = true;
					launchpx = pSceneTouchEvent.getX();
					launchpy = pSceneTouchEvent.getY();

					if (weapon == 3) {
						// Weapon 3 fires at the touch point at once, while weapons 1 and 2 wait
						// for ACTION_UP.
						addW3(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					} else if (weapon == 4) {
						ppe3.setCenter(pSceneTouchEvent.getX(),	pSceneTouchEvent.getY());
						// Aims the stream at the head's top-left: velocity is 0.6 of the offset,
						// spread by ±20 in x and shifted by +30..+80 in y. For example, a head at
						// (180, 300) and a touch at (240, 500) give (-36, -120), so x falls in
						// -56..-16 and y in -90..-40.
						Vector2 vector = Vector2Pool.obtain(((mBoss.getX() - pSceneTouchEvent.getX()) * 0.6f), 
								((mBoss.getY() - pSceneTouchEvent.getY()) * 0.6f));
						initialv.setVelocityX(vector.x - 20, vector.x + 20);
						initialv.setVelocityY(vector.y + 30, vector.y + 80);
						Vector2Pool.recycle(vector);
						particleSystem3.setParticlesSpawnEnabled(true);
						// The fire sound plays from the down until ACTION_UP stops it.
						sFireSound.play();
					}
				}
				return true;
			case TouchEvent.ACTION_MOVE:				
				if (weapon == 4) {
					ppe3.setCenter(pSceneTouchEvent.getX(),	pSceneTouchEvent.getY());
				}
				// A drag in progress pulls its body toward the finger. Pixels are divided by the
				// pixel-to-meter ratio because joint targets are in world meters.
				if (this.mMouseJointActive != null) {
					final Vector2 vec = Vector2Pool.obtain(
							pSceneTouchEvent.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
							pSceneTouchEvent.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
					this.mMouseJointActive.setTarget(vec);
					Vector2Pool.recycle(vec);
				}
				return true;
			case TouchEvent.ACTION_UP:
				// Any release ends the gesture, so the next down may launch again.
				islaunched = false;
				if (weapon == 1) {
					// Weapons 1 and 2 launch from the down point, and the drag from down to up
					// sets the speed.
					addW1(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (weapon ==2 ) {
					addW4(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (weapon ==4 ) {
					// Weapon 4 stops spawning and its sound on release; particles already alive
					// finish their lives.
					particleSystem3.setParticlesSpawnEnabled(false);
					sFireSound.stop();
				}
				// Releasing ends any drag by destroying its joint.
				if (this.mMouseJointActive != null) {
					this.mPhysicsWorld.destroyJoint(this.mMouseJointActive);
					this.mMouseJointActive = null;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Receives touches on registered areas, which are the six ragdoll parts and any W2 box. Only
	 * downs act here.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Weapon 5 strikes the touched part: head, torso or either leg. Arms are registered
			// areas without a branch, yet the touch is still consumed.
			if (weapon == 5) {
				if (pTouchArea.equals(this.mBoss)) {
					hitHead(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (pTouchArea.equals(this.mBody)) {
					hitBody(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (pTouchArea.equals(this.mLegLeftSprite)) {
					hitLeftleg(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else if (pTouchArea.equals(this.mLegRightSprite)) {
					hitRightleg(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
				return true;
			} else {
				// Other weapons start a drag of the touched body. Every registered area's user
				// data is its Body, which createMouseJoint casts. Returning false lets the same
				// down reach onSceneTouchEvent.
				if (this.mMouseJointActive == null) {
					this.mMouseJointActive = this.createMouseJoint((IShape) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}
		return false;
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
	}

	/**
	 * Grey particles from a circle emitter of radius 1: 20-30 per second, at most 200 alive. They
	 * rise at 60-80 px/s with ±75 px/s sideways, and start at alpha 0.7. They scale from 2 to 1.7
	 * over 2 s, go from alpha 1 to 0.5 during their second second, and expire at 2 s. The system
	 * sits in the back layer, behind the ragdoll.
	 */
	private void initPSystem() {
		this.ppe = new CircleParticleEmitter(0, 0, 1);
		this.particleSystem = new ParticleSystem(this.ppe, 20, 30, 200, this.mParticle2TextureRegion);
		this.particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA,	GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.particleSystem.addParticleInitializer(new VelocityInitializer(-75.00f, 75.00f, -80.00f, -60.00f));
		this.particleSystem.addParticleInitializer(new ColorInitializer(0.40f, 0.40f, 0.40f));
		this.particleSystem.addParticleInitializer(new AlphaInitializer(0.70f));
		this.particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(2.0f, 1.7f, 0.0f, 2.0f));
		this.particleSystem.addParticleModifier(new AlphaModifier(1.00f, 0.50f, 1.00f, 2.00f));
		this.particleSystem.addParticleModifier(new ExpireModifier(2.00f));
		this.mScene.getFirstChild().attachChild(this.particleSystem);
	}

	/**
	 * Point emitter at 20 per second with at most 50 alive. Particles start from zero velocity
	 * (initialv2), accelerate 200 px/s² downward and get a random rotation. They shrink from 1 to
	 * 0.6 over 1 s and fade from opaque to clear between 0.7 s and 1 s, when they expire.
	 */
	private void initPSystem2() {
		this.ppe2 = new PointParticleEmitter(0, 0);
		this.particleSystem2 = new ParticleSystem(this.ppe2, 20, 20, 50,
				this.mParticleTextureRegion);
		this.initialv2 = new VelocityInitializer(0.00f, 0.00f, 0.00f, 0.00f);
		this.particleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.particleSystem2.addParticleInitializer(this.initialv2);
		this.particleSystem2.addParticleInitializer(new AccelerationInitializer(0, 200.00f));
		this.particleSystem2.addParticleInitializer(new RotationInitializer(0.00f, 360.00f));
		this.particleSystem2.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1.00f, 0.60f, 0.00f, 1.00f));
		this.particleSystem2.addParticleModifier(new ExpireModifier(1.00f));
		this.particleSystem2.addParticleModifier(new AlphaModifier(1.00f, 0.00f, 0.70f, 1.00f));
		this.mScene.getLastChild().attachChild(this.particleSystem2);
	}

	/**
	 * Dense stream: 128-142 per second with up to 1070 alive, drawn with additive blending
	 * (GL_ONE) so overlapping particles brighten. initialv starts at zero and is aimed on each
	 * weapon-4 down, and the acceleration adds 20-35 px/s² of rightward drift with ±3 vertically.
	 */
	private void initPSystem3() {
		this.ppe3 = new PointParticleEmitter(0, 0);
		this.particleSystem3 = new ParticleSystem(this.ppe3, 128, 142, 1070,
				this.mParticle3TextureRegion);
		this.initialv = new VelocityInitializer(0.00f, 0.00f, 0.0f, 0.0f);
		this.particleSystem3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		this.particleSystem3.addParticleInitializer(this.initialv);
		this.particleSystem3.addParticleInitializer(new AccelerationInitializer(20.00f, 35.00f, -3.00f, 3.00f));
		// Each particle grows from 1 to 3 and fades to clear over 5 s, then stays invisible until
		// it expires at 5.5 s.
		this.particleSystem3.addParticleModifier(new ExpireModifier(5.50f));
		this.particleSystem3.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1.0f, 3.0f, 0.0f, 5.00f));
		this.particleSystem3.addParticleModifier(new AlphaModifier(1.00f, 0.00f, 0.00f, 5.00f));
		this.mScene.getLastChild().attachChild(this.particleSystem3);
	}

	/**
	 * Turns spawning off on all three systems; particles already alive finish their lives.
	 */
	private void stopPS() {
		this.particleSystem.setParticlesSpawnEnabled(false);
		this.particleSystem2.setParticlesSpawnEnabled(false);
		this.particleSystem3.setParticlesSpawnEnabled(false);
	}

	/**
	 * Builds five buttons in a row at y 664 (720 - 56), at x 0, 60, 120, 180 and 240, each
	 * registered as a HUD touch area. The HUD is then set on the camera so the row stays fixed on
	 * screen.
	 */
	private void createHUD() {
		this.hud = new HUD();

		this.mMenu1 = new AnimatedSprite(0, CAMERA_HEIGHT - 56,	this.mMenu1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Any menu button, on release, resets the fight: head animation, tints, the KO
				// sprite, mKOlaunched and mShotCount, which also restores the head lift. The
				// weapon switch then runs on the update thread. Tapping the active button resets the
				// fight but leaves the selection as it is.
				if (pSceneTouchEvent.isActionUp()) {
					// Restarts the head loop over tiles 0-2 at 1, 1 and 2 s per frame, faster than
					// the 2, 2 and 3 s set at creation.
					mBoss.animate(new long[] { 1000, 1000, 2000 }, 0, 2, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					// The weapon switch is queued to the update thread and runs after this reset
					// has finished.
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Does nothing if this button is already selected.
							if (!mMenu1Enabled) {
								mMenu1Enabled = true;
								weapon = 1;
								mMenu1.setCurrentTileIndex(1);
								mMenu2Enabled = false;
								mMenu2.setCurrentTileIndex(0);
								mMenu3Enabled = false;
								mMenu3.setCurrentTileIndex(0);
								mMenu4Enabled = false;
								mMenu4.setCurrentTileIndex(0);
								mMenu5Enabled = false;
								mMenu5.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}
		};

		// Tile 0 draws the button unselected.
		this.mMenu1.setCurrentTileIndex(0);
		this.hud.attachChild(this.mMenu1);
		this.hud.registerTouchArea(this.mMenu1);

		this.mMenu2 = new AnimatedSprite(60, CAMERA_HEIGHT - 56,
				this.mMenu2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(new long[] { 1000, 1000, 2000 }, 0, 2, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Selects weapon 2 and unselects the other four buttons.
							if (!mMenu2Enabled) {
								mMenu2Enabled = true;
								weapon = 2;
								mMenu2.setCurrentTileIndex(1);
								mMenu1Enabled = false;
								mMenu1.setCurrentTileIndex(0);
								mMenu3Enabled = false;
								mMenu3.setCurrentTileIndex(0);
								mMenu4Enabled = false;
								mMenu4.setCurrentTileIndex(0);
								mMenu5Enabled = false;
								mMenu5.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}
		};

		this.mMenu2.setCurrentTileIndex(0);
		this.hud.attachChild(this.mMenu2);
		this.hud.registerTouchArea(this.mMenu2);

		this.mMenu3 = new AnimatedSprite(120, CAMERA_HEIGHT - 56,
				this.mMenu3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(new long[] { 1000, 1000, 2000 }, 0, 2, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Selects weapon 3, which fires at the tap point.
							if (!mMenu3Enabled) {
								mMenu3Enabled = true;
								weapon = 3;
								mMenu3.setCurrentTileIndex(1);
								mMenu2Enabled = false;
								mMenu2.setCurrentTileIndex(0);
								mMenu1Enabled = false;
								mMenu1.setCurrentTileIndex(0);
								mMenu4Enabled = false;
								mMenu4.setCurrentTileIndex(0);
								mMenu5Enabled = false;
								mMenu5.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}
		};

		this.mMenu3.setCurrentTileIndex(0);
		this.hud.attachChild(this.mMenu3);
		this.hud.registerTouchArea(this.mMenu3);

		this.mMenu4 = new AnimatedSprite(180, CAMERA_HEIGHT - 56,
				this.mMenu4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(new long[] { 1000, 1000, 2000 }, 0, 2, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Selects weapon 4, the particle stream.
							if (!mMenu4Enabled) {
								mMenu4Enabled = true;
								weapon = 4;
								mMenu4.setCurrentTileIndex(1);
								mMenu2Enabled = false;
								mMenu2.setCurrentTileIndex(0);
								mMenu1Enabled = false;
								mMenu1.setCurrentTileIndex(0);
								mMenu3Enabled = false;
								mMenu3.setCurrentTileIndex(0);
								mMenu5Enabled = false;
								mMenu5.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}
		};

		this.mMenu4.setCurrentTileIndex(0);
		this.hud.attachChild(this.mMenu4);
		this.hud.registerTouchArea(this.mMenu4);

		this.mMenu5 = new AnimatedSprite(240, CAMERA_HEIGHT - 56,
				this.mMenu5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					mBoss.animate(new long[] { 1000, 1000, 2000 }, 0, 2, true);
					mBoss.setColor(1, 1, 1);
					mBody.setColor(1, 1, 1);
					mArmLeftSprite.setColor(1, 1, 1);
					mArmRightSprite.setColor(1, 1, 1);
					mLegLeftSprite.setColor(1, 1, 1);
					mLegRightSprite.setColor(1, 1, 1);
					mKO.setVisible(false);
					mKOlaunched = false;
					mShotCount = 0;
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Selects weapon 5, the strike mode that is active at start.
							if (!mMenu5Enabled) {
								mMenu5Enabled = true;
								weapon = 5;
								mMenu5.setCurrentTileIndex(1);
								mMenu4Enabled = false;
								mMenu4.setCurrentTileIndex(0);
								mMenu2Enabled = false;
								mMenu2.setCurrentTileIndex(0);
								mMenu1Enabled = false;
								mMenu1.setCurrentTileIndex(0);
								mMenu3Enabled = false;
								mMenu3.setCurrentTileIndex(0);
							}
						}
					});
				}
				return true;
			}
		};

		this.mMenu5.setCurrentTileIndex(1); // strike mode selected by default
		this.hud.attachChild(this.mMenu5);
		this.hud.registerTouchArea(this.mMenu5);

		this.mCamera.setHUD(this.hud);
	}

	/**
	 * Creates its own SoundManager and reads the sounds from the sfx/ asset folder. All loads
	 * share one try block, so the first IOException is logged and the remaining sounds are
	 * skipped.
	 */
	private void loadSounds() {
		SoundManager soundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		try {
			gametest.sShotgunSound = SoundFactory.createSoundFromAsset(soundManager, this, "shotgun.ogg");
			gametest.sCrackSound = SoundFactory.createSoundFromAsset(soundManager, this, "crack.ogg");
			gametest.sBossSound = SoundFactory.createSoundFromAsset(soundManager, this, "boss.ogg");
			gametest.sHitSound = SoundFactory.createSoundFromAsset(soundManager, this, "hit.ogg");
			gametest.sShellSound = SoundFactory.createSoundFromAsset(soundManager, this, "shell.ogg");
			gametest.sBombdropSound = SoundFactory.createSoundFromAsset(soundManager, this,	"bombdrop.ogg");
			gametest.sBombbangSound = SoundFactory.createSoundFromAsset(soundManager, this,	"bomb.ogg");
			gametest.sFireSound = SoundFactory.createSoundFromAsset(soundManager, this, "fire.ogg");
			gametest.sKOSound = SoundFactory.createSoundFromAsset(soundManager,	this, "ko.ogg");
			gametest.sStrikeSound = SoundFactory.createSoundFromAsset(soundManager,	this, "strike.ogg");
		} catch (final IOException e) {
			Debug.e(e.toString());
		}
	}

	/**
	 * Builds a drag joint that holds the touched point of a body rather than its center. The touch
	 * becomes an offset from the shape's center in meters, and the target is that offset carried
	 * into world space by the body's transform. For example, a touch at local (40, 10) on a 64 by
	 * 128 shape is an offset of (8, -54) px.
	 */
	private MouseJoint createMouseJoint(IShape pFace, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		final Body body = (Body) pFace.getUserData();
		final MouseJointDef mouseJointDef = new MouseJointDef();
		final Vector2 localPoint = Vector2Pool.obtain((pTouchAreaLocalX - pFace.getWidth() * 0.5f)	/ PIXEL_TO_METER_RATIO_DEFAULT,
				(pTouchAreaLocalY - pFace.getHeight() * 0.5f) / PIXEL_TO_METER_RATIO_DEFAULT);
		// The ground body is moved to the same offset, taken as a world position, before it serves
		// as bodyA.
		this.mGroundBody.setTransform(localPoint, 0);
		mouseJointDef.bodyA = this.mGroundBody;
		mouseJointDef.bodyB = body;
		// A stiff spring (30 Hz) with near-critical damping (0.95) keeps the body close behind the
		// finger.
		mouseJointDef.dampingRatio = 0.95f;
		mouseJointDef.frequencyHz = 30;
		// Scaling by mass caps the joint's pull at the same acceleration, 2000, whatever the
		// body's mass.
		mouseJointDef.maxForce = (2000.0f * body.getMass());
		// The anchor and the dragged body do not collide with each other.
		mouseJointDef.collideConnected = false;
		mouseJointDef.target.set(body.getWorldPoint(localPoint));
		Vector2Pool.recycle(localPoint);
		// The caller stores the joint in mMouseJointActive, and ACTION_UP destroys it.
		return (MouseJoint) this.mPhysicsWorld.createJoint(mouseJointDef);
	}
	
	/**
	 * Euclidean distance; launchBomb passes both points in meters.
	 */
	private float getDistance(Vector2 src,Vector2 des) {
	      return (float)Math.sqrt((des.x-src.x)*(des.x-src.x)+(des.y-src.y)*(des.y-src.y));
	}

	/**
	 * Pushes bodies in the world away from (x, y), which is given in pixels. Strength falls
	 * linearly from 1 at the point toward 0 at maxDistance meters, and the impulse is strength
	 * times maxForce.
	 */
	private void launchBomb(float x, float y, int maxForce, float maxDistance) {
		boolean doSuction = true;

		// Static walls and the anchor body are in this loop too, but impulses do not move static
		// bodies.
		for (Body b : mPhysicsWorld.getBodies()) {
			Vector2 b2TouchPosition = new Vector2(x / PIXEL_TO_METER_RATIO_DEFAULT, y / PIXEL_TO_METER_RATIO_DEFAULT);
			Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);

			if (doSuction) {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				// Bodies beyond the radius are clamped to 0.01 short of it, so they still get a
				// small push. With maxDistance 20 and maxForce 100, the strength is 0.0005 and the
				// impulse 0.05.
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}

				float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				// The angle points from the body toward the blast point, and dividing both parts
				// by -1 reverses it, so the impulse points away. For example, a body 2 m right of
				// the point with maxDistance 20 and maxForce 100 gets strength 0.9, angle pi and
				// impulse about (+90, 0).
				float angle = (float) Math.atan2(
						(b2TouchPosition.y - b2BodyPosition.y),
						(b2TouchPosition.x - b2BodyPosition.x));
				// Applied at the body's position, and it wakes the body.
				b.applyLinearImpulse(new Vector2((float) Math.cos(angle)
						* force / -1, (float) Math.sin(angle) * force / -1), b
						.getPosition(), true);
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}

				float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				float angle = (float) Math.atan2(
						(b2BodyPosition.y - b2TouchPosition.y),
						(b2BodyPosition.x - b2TouchPosition.x));
				b.applyLinearImpulse(
						new Vector2((float) Math.cos(angle) * force / -1,
								(float) Math.sin(angle) * force), b
								.getPosition(), true);
			}
		}
	}

	/**
	 * Throws a triangle from the ACTION_DOWN point with velocity 8 times the drag vector; a 20 px
	 * drag to the right gives (160, 0). It spins at -5 rad/s with angular damping 0.5. The sprite
	 * goes into W1sBuffer, so updateW1s picks it up next frame and recycles it once isDead reports
	 * true.
	 */
	private void addW1(final float pX, final float pY) {
		final BubbleSprite face;
		gametest.userData = new HashMap<String, String>();

		Vector2 vector = Vector2Pool.obtain(((pX - launchpx) * 8.00f), ((pY - launchpy) * 8.00f));
		face = W1_POOL.obtainNinjaSprite(launchpx, launchpy);
		// Triangle body from createTriangleBody with OBJECT filtering, so it hits walls, the
		// ragdoll and other objects.
		final Body body = createTriangleBody(this.mPhysicsWorld, face, BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		userData.put("type", "object");
		body.setUserData(userData);
		body.setLinearVelocity(vector);
		body.setAngularVelocity(-5);
		body.setAngularDamping(0.5f);
		Vector2Pool.recycle(vector);
		// The sprite's user data points at its body, as on the ragdoll parts.
		face.setUserData(body);
		W1sBuffer.add(face);
		// The connector copies the body's position and rotation to the sprite each step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
	}
	
	/**
	 * Drops a draggable box at (pX, pY). The sprite is a touch area with its Body as user data, so
	 * onAreaTouched can grab it with a mouse joint. It is neither pooled nor listed, so it stays
	 * in the world.
	 */
	private void addW2(final float pX, final float pY) {
		gametest.userData = new HashMap<String, String>();
		final Sprite w2 = new Sprite(pX, pY, this.mW2TextureRegion);
		final Body w2Body = PhysicsFactory.createBoxBody(	this.mPhysicsWorld, w2, BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		userData.put("type", "object");
		w2Body.setUserData(userData);
		w2.setUserData(w2Body);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w2, w2Body, true, true));
		this.mScene.registerTouchArea(w2);
		this.mScene.getFirstChild().attachChild(w2);
	}

	/**
	 * Fires at the tap: a hole mark and an ejected shell, then either a counted hit whose reaction
	 * depends on mShotCount or, on a miss, only a small blast.
	 */
	private void addW3(final float pX, final float pY) {
		// The sound plays first, whether or not the shot hits.
		sShotgunSound.play();
		BubbleSprite face;
		synchronized (BubblesBuffer) {
			// The hole is offset 28 px up and left of the tap and has no body; updateBubbles
			// recycles it once isDead reports true.
			face = HOLE_POOL.obtainNinjaSprite(pX - 28, pY - 28);
			BubblesBuffer.add(face);
		}
		synchronized (ShellsBuffer) {
			gametest.userData = new HashMap<String, String>();
			// The shell appears 58 px above the tap with a FITTING box body spinning at 5 rad/s,
			// so it falls only onto walls.
			face = SHELL_POOL.obtainNinjaSprite(pX, pY - 58);

			Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face,
					BodyType.DynamicBody, FITTING_FIXTURE_DEF);
			body.setAngularVelocity(5);
			userData.put("type", "shell");
			body.setUserData(userData);
			face.setUserData(body);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
			ShellsBuffer.add(face);
		}

		// Tests against the head's and torso's sprite rectangles from position and unscaled size,
		// ignoring rotation and scale. && binds tighter than ||, so the test is inside-head or
		// inside-torso; arms and legs do not count.
		if (pX >= this.mBoss.getX() && pX <= this.mBoss.getX() + this.mBoss.getWidth()
				&& pY >= this.mBoss.getY() && pY <= this.mBoss.getY()
						+ this.mBoss.getHeight() || pX >= this.mBody.getX() && pX <= this.mBody.getX()
				+ this.mBody.getWidth() && pY >= this.mBody.getY() && pY <= this.mBody.getY()
						+ this.mBody.getHeight()) {
			// Reactions by count: 0 knocks a glass off, 1-8 play the hit frames, 9-19 freeze the
			// head dark red, and 20 and above tint everything and show KO. Every counted hit
			// increments mShotCount, so the count equals the hits so far.
			switch (mShotCount) {
			case 0:{
				gametest.userData = new HashMap<String, String>();
				// The glass spawns 30 px left of and 120 px above the tap with a FITTING body
				// spinning at 10 rad/s. It is neither pooled nor listed, so it stays in the world.
				final Sprite mGlass = new Sprite(pX - 30, pY - 120, this.mGlassTextureRegion);
				Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, mGlass,
						BodyType.DynamicBody, FITTING_FIXTURE_DEF);
				userData.put("type", "object");
				body.setUserData(userData);
				body.setAngularVelocity(10);
				this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mGlass,
						body, true, true));
				this.mScene.getFirstChild().attachChild(mGlass);
				// The current loop is stopped before the hit loop of tiles 4 and 5, at 500 and
				// 1000 ms, starts.
				this.mBoss.stopAnimation();
				this.mBoss.animate(new long[] { 500, 1000 }, 4, 5, true);
				this.mBoss.setCurrentTileIndex(2);
				// Small blast of maxForce 100 within 20 m, centered 28 px up and left of the tap,
				// like the hole.
				launchBomb(pX - 28, pY - 28, 100, 20);
				showBlood(pX, pY);
				mShotCount++;
				break;		
			}
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:{
				this.mBoss.stopAnimation();
				this.mBoss.animate(new long[] { 500, 1000 }, 4, 5, true);
				launchBomb(pX - 28, pY - 28, 100, 20);
				showBlood(pX, pY);
				mShotCount++;
				break;	
			}
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:{
				// stopAnimation(8) halts the loop and holds tile 8.
				this.mBoss.stopAnimation(8);
				this.mBoss.setColor(0.50f, 0.00f, 0.00f);
				launchBomb(pX - 28, pY - 28, 100, 20);
				showBlood(pX, pY);
				mShotCount++;
				break;	
			}
			default:{
				this.mBoss.stopAnimation(10);
				this.mBoss.setColor(0.50f, 0.00f, 0.00f);
				this.mBody.setColor(0.50f, 0.00f, 0.00f);
				this.mArmLeftSprite.setColor(0.50f, 0.00f, 0.00f);
				this.mArmRightSprite.setColor(0.50f, 0.00f, 0.00f);
				this.mLegLeftSprite.setColor(0.50f, 0.00f, 0.00f);
				this.mLegRightSprite.setColor(0.50f, 0.00f, 0.00f);
				// Large blast of maxForce 500 within 500 m, then KO at (0, 200). After this hit
				// the count is above 20, so mBossUpdateHandler stops lifting the head.
				launchBomb(pX - 28, pY - 28, 500, 500);
				showBlood(pX, pY);
				showKO(0, 200);
				mShotCount++;
				break;		
			}
			}
		} else {
			// A miss pushes nearby bodies but leaves mShotCount unchanged.
			launchBomb(pX - 28, pY - 28, 100, 20);
		}
	}
	
	/**
	 * Throws a bomb from the ACTION_DOWN point with velocity 1.2 times the drag vector; a 100 px
	 * drag gives 120. After setLifeTime(3000), updateW4s recycles and detonates it where it lies
	 * once isDead reports true.
	 */
	private void addW4(final float pX, final float pY) {
		final BubbleSprite face;
		gametest.userData = new HashMap<String, String>();

		Vector2 vector = Vector2Pool.obtain(((pX - launchpx) * 1.20f), ((pY - launchpy) * 1.20f));
		face = BOMB_POOL.obtainNinjaSprite(launchpx, launchpy);
		face.setLifeTime(3000);
		// Box body with OBJECT filtering and type "bomb", so it hits walls, the ragdoll and
		// objects.
		final Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyType.DynamicBody,
				OBJECT_FIXTURE_DEF);
		userData.put("type", "bomb");
		body.setUserData(userData);
		body.setLinearVelocity(vector);
		body.setAngularVelocity(-5);
		body.setAngularDamping(0.5f);
		Vector2Pool.recycle(vector);
		face.setUserData(body);
		BombsBuffer.add(face);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body,
				true, true));
	}

	/**
	 * Three steps per frame: merge the buffer into the live list, update each sprite and collect
	 * the dead ones, then remove and recycle them.
	 */
	private void updateBubbles() {
		if (BubblesBuffer.size() > 0) {
			Bubbles.addAll(BubblesBuffer);
			BubblesBuffer.clear();
		}

		if (Bubbles.size() > 0) {
			for (BubbleSprite f : Bubbles) {
				// Null entries are skipped.
				if (f != null) {
					f.update();

					if (f.isDead()) {
						BubblesToRemove.add(f);
					}
				}
			}
		}

		// Removal waits until after the loop, because removing from an ArrayList during a for-each
		// throws ConcurrentModificationException.
		if (BubblesToRemove.size() > 0) {
			for (BubbleSprite f : BubblesToRemove) {
				Bubbles.remove(f);
				// Holes have no body, so recycling is all that is needed.
				gametest.HOLE_POOL.recyclePoolItem(f);
			}

			BubblesToRemove.clear();
		}
	}

	/**
	 * Same three steps as updateBubbles, but a dead shell also loses its body.
	 */
	private void updateShells() {
		if (ShellsBuffer.size() > 0) {
			Shells.addAll(ShellsBuffer);
			ShellsBuffer.clear();
		}

		if (Shells.size() > 0) {
			for (BubbleSprite f : Shells) {
				if (f != null) {
					f.update();

					if (f.isDead()) {
						ShellsToRemove.add(f);
					}
				}
			}
		}

		if (ShellsToRemove.size() > 0) {
			for (BubbleSprite f : ShellsToRemove) {
				final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(
								f);

				// The connector is unregistered before its body is destroyed, so no later step
				// copies from a destroyed body. A sprite with no connector is just recycled.
				if (facePhysicsConnector != null) {
					this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				}
				Shells.remove(f);
				gametest.SHELL_POOL.recyclePoolItem(f);
			}

			ShellsToRemove.clear();
		}
	}

	/**
	 * Same as updateShells for thrown triangles, which go back to W1_POOL.
	 */
	private void updateW1s() {
		if (W1sBuffer.size() > 0) {
			W1s.addAll(W1sBuffer);
			W1sBuffer.clear();
		}

		if (W1s.size() > 0) {
			for (BubbleSprite f : W1s) {
				if (f != null) {
					f.update();

					if (f.isDead()) {
						W1sToRemove.add(f);
					}
				}
			}
		}

		if (W1sToRemove.size() > 0) {
			for (BubbleSprite f : W1sToRemove) {
				final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(
								f);

				if (facePhysicsConnector != null) {
					this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				}
				W1s.remove(f);
				gametest.W1_POOL.recyclePoolItem(f);
			}

			W1sToRemove.clear();
		}
	}

	/**
	 * Like updateShells, except that each dead bomb then explodes at its last position.
	 */
	private void updateW4s() {
		if (BombsBuffer.size() > 0) {
			Bombs.addAll(BombsBuffer);
			BombsBuffer.clear();
		}

		if (Bombs.size() > 0) {
			for (BubbleSprite f : Bombs) {
				if (f != null) {
					f.update();

					if (f.isDead()) {
						BombsToRemove.add(f);
					}
				}
			}
		}

		if (BombsToRemove.size() > 0) {
			for (BubbleSprite f : BombsToRemove) {
				final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(
								f);

				if (facePhysicsConnector != null) {
					this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				}
				Bombs.remove(f);
				// The position is read before the sprite goes back to the pool, and it is the
				// sprite's top-left corner, not its center.
				float x = f.getX();
				float y = f.getY();
				gametest.BOMB_POOL.recyclePoolItem(f);
				// Big blast of maxForce 800 within 200 m, followed by the explosion animation and
				// sound. Several bombs dying in the same frame each explode.
				launchBomb(x, y, 800, 200);
				bombbang(x, y);
				sBombbangSound.play();
			}

			BombsToRemove.clear();
		}
	}

	/**
	 * Places the blood sprite 96 px up and left of the hit and tints it half-transparent dark red.
	 * It plays its four frames once at 150 ms each (600 ms) and is hidden after 1 s.
	 */
	private void showBlood(float x, float y) {
		this.mBlood.setPosition(x - 96, y - 96);
		this.mBlood.setColor(0.5f, 0, 0, 0.5f);
		this.mBlood.animate(150, false);
		this.mBlood.setVisible(true);
		gametest.this.mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mBlood.setVisible(false);
			}
		}));
	}

	/**
	 * Takes an explosion sprite from the pool, 86 px left of and 96 px above the point, and plays
	 * its ten frames once at 80 ms each (800 ms). After 5 s the sprite returns to the pool and
	 * mBombLaunched is cleared.
	 */
	private void bombbang(float x, float y) {

		final AnimatedSprite bombbang = BOMBBANG_POOL.obtainNinjaSprite(x - 86, y - 96);
		bombbang.animate(80, false);
		mBombLaunched = true;
		// The head's current loop stops before tiles 6-7 start at 500 and 1000 ms.
		mBoss.stopAnimation();
		mBoss.animate(new long[] { 500, 1000 }, 6, 7, true);
		gametest.this.mEngine.registerUpdateHandler(new TimerHandler(5.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				BOMBBANG_POOL.recyclePoolItem(bombbang);
				mBombLaunched = false;
			}
		}));
	}

	/**
	 * Builds a polygon body whose three vertices are in meters around the shape's center, taken
	 * from its scaled size. For half sizes hw = 2 and hh = 1 the vertices are (-0.66, -1), (4, 1)
	 * and (-2, 1). The right vertex sits at twice the half width, so the triangle reaches one half
	 * width past the sprite's right edge.
	 */
	public static Body createTriangleBody(final PhysicsWorld pPhysicsWorld,
			final Shape pShape, final BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		final float halfWidth = pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		final float top = -halfHeight;
		final float bottom = halfHeight;
		final float right = halfWidth * 2.0f;

		final Vector2[] vectorTri = {
				new Vector2(-halfWidth * 0.33f, top),
				new Vector2(right, bottom),
				new Vector2(-halfWidth, bottom)};

		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape,
				vectorTri, pBodyType, pFixtureDef);
	}

	/**
	 * Body position minus half the sprite's scaled width and height, in meters: the top-left
	 * corner of an unrotated box.
	 */
	Vector2 getLeftPoint(Sprite sprite, Body body) {
		float w = sprite.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		float h = sprite.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();
		pnt.x -= w;
		pnt.y -= h;

		return pnt;
	}

	/**
	 * Body position plus both halves: the bottom-right corner of an unrotated box.
	 */
	Vector2 getRightPoint(Sprite sprite, Body body) {
		float w = sprite.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		float h = sprite.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();
		pnt.x += w;
		pnt.y += h;

		return pnt;
	}

	/**
	 * Body position moved up by half the scaled height: the middle of the top edge when unrotated.
	 * createBoss uses it for the neck and shoulder anchors.
	 */
	Vector2 getTopPoint(Sprite sprite, Body body) {
		float h = sprite.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();
		pnt.y -= h;

		return pnt;
	}

	/**
	 * Middle of the bottom edge when unrotated; createBoss anchors both hips there.
	 */
	Vector2 getBottomPoint(Sprite sprite, Body body) {
		float h = sprite.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pnt = body.getPosition();
		pnt.y += h;

		return pnt;
	}

	/**
	 * Builds the ragdoll in order: torso, head, arms, legs, then five joints, since each joint
	 * needs both of its bodies. Every part is a dynamic BOSS body tied to its sprite by a
	 * connector, registered as a touch area and attached to the front layer. All six bodies share
	 * one type map.
	 */
	private void createBoss(final float startX, final float startY) {
		RevoluteJointDef jd = new RevoluteJointDef();
		gametest.userData = new HashMap<String, String>();
		this.mBody = new Sprite(0, 0, this.mBodyTextureRegion);
		// The torso is centered under a 128 px column that starts at startX, 108 px below the
		// head's top. For example, a 192 px wide torso starts at startX - 32.
		this.mBody.setPosition(startX - (this.mBody.getWidth() - 128) / 2,
				108 + startY);
		this.torso1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mBody, BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		userData.put("type", "boss");
		this.torso1.setUserData(userData);
		this.mBody.setUserData(this.torso1);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mBody, this.torso1));
		this.mScene.registerTouchArea(this.mBody);
		this.mScene.getLastChild().attachChild(this.mBody);

		this.mBoss = new AnimatedSprite(startX, startY, this.mBossTextureRegion);
		this.mBoss.animate(new long[] { 2000, 2000, 3000 }, 0, 2, true);
		// Endless breathing: scale 1 to 1.04 and back, 0.7 s each way; a loop count of -1 repeats
		// forever.
		this.mBoss.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new ScaleModifier(0.7f, 1, 1.04f),
						new ScaleModifier(0.7f, 1.04f, 1))));
		// The head is a circle body sized from the sprite.
		this.mBossBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.mBoss,
				BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		// Computed after the body exists because it needs the head's mass; mBossUpdateHandler
		// applies it.
		this.mBossHeadforce = new Vector2(0, -SensorManager.GRAVITY_EARTH
				* this.mBossBody.getMass() * 2 - 230);
		userData.put("type", "boss");
		this.mBossBody.setUserData(userData);
		this.mBoss.setUserData(this.mBossBody);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mBoss, this.mBossBody, true, true));
		this.mScene.registerTouchArea(this.mBoss);
		this.mScene.getLastChild().attachChild(this.mBoss);

		// From here, every update of the head runs mBossUpdateHandler.
		this.mBoss.registerUpdateHandler(this.mBossUpdateHandler);
		// left arm
		this.mArmLeftSprite = new Sprite(0, 0, this.mArmLeftTextureRegion);
		// The left arm starts 15 px below the head's bottom, and its x matches the torso's left
		// edge when the head is 128 px wide.
		this.mArmLeftSprite.setPosition(startX
				- (this.mBody.getWidth() - this.mBoss.getWidth()) / 2, startY
				+ this.mBoss.getHeight() + 15);
		Body upperArmL = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mArmLeftSprite, BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		userData.put("type", "boss");
		upperArmL.setUserData(userData);
		this.mArmLeftSprite.setUserData(upperArmL);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mArmLeftSprite, upperArmL));
		this.mScene.registerTouchArea(this.mArmLeftSprite);
		this.mScene.getLastChild().attachChild(this.mArmLeftSprite);

		// right arm
		this.mArmRightSprite = new Sprite(0, 0, this.mArmRightTextureRegion);
		// The right arm starts 30 px right of the point half a torso width from startX.
		this.mArmRightSprite.setPosition(startX + this.mBody.getWidth()
				/ 2 + 30, startY + this.mBoss.getHeight() + 15);
		Body upperArmR = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				this.mArmRightSprite, BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		userData.put("type", "boss");
		upperArmR.setUserData(userData);
		this.mArmRightSprite.setUserData(upperArmR);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this.mArmRightSprite, upperArmR));
		this.mScene.registerTouchArea(this.mArmRightSprite);
		this.mScene.getLastChild().attachChild(this.mArmRightSprite);

		// left leg
		this.mLegLeftSprite = new Sprite(0, 0, this.mLegLeftTextureRegion);
		// Both legs start 32 px above the torso's bottom, the left one 5 px further left than the
		// left arm.
		this.mLegLeftSprite.setPosition(startX
				- (this.mBody.getWidth() - this.mBoss.getWidth()) / 2 - 5,
				startY + this.mBoss.getHeight() + this.mBody.getHeight()
						- 32);
		upperLegL = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mLegLeftSprite,
				BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		userData.put("type", "boss");
		upperLegL.setUserData(userData);
		this.mLegLeftSprite.setUserData(upperLegL);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mLegLeftSprite,
						upperLegL));
		this.mScene.registerTouchArea(this.mLegLeftSprite);
		this.mScene.getLastChild().attachChild(this.mLegLeftSprite);

		// right leg
		this.mLegRightSprite = new Sprite(0, 0, this.mLegRightTextureRegion);
		this.mLegRightSprite.setPosition(startX + this.mBody.getWidth() / 2
				- 5, startY + this.mBoss.getHeight() + this.mBody.getHeight()
				- 32);
		upperLegR = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.mLegRightSprite,
				BodyType.DynamicBody, BOSS_FIXTURE_DEF);
		userData.put("type", "boss");
		upperLegR.setUserData(userData);
		this.mLegRightSprite.setUserData(upperLegR);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mLegRightSprite,
						upperLegR));
		this.mScene.registerTouchArea(this.mLegRightSprite);
		this.mScene.getLastChild().attachChild(this.mLegRightSprite);

		// joint
		jd.enableLimit = true;
		// Limits are in radians relative to the angle at creation: the neck turns ±40 degrees.
		jd.lowerAngle = -0.6981317f;
		jd.upperAngle = 0.6981317f;
		// initialize sets both bodies and the anchor from one world point. The same def is reused,
		// so only the limits and initialize change per joint, and enableLimit stays on.
		jd.initialize(this.torso1, this.mBossBody, getTopPoint(this.mBody, this.torso1)); // Head-Body
		mJointHeadBody = this.mPhysicsWorld.createJoint(jd);

		// Left shoulder allows -85 to 130 degrees; the right shoulder mirrors it at -130 to 85.
		jd.lowerAngle = -1.4835298f;
		jd.upperAngle = 2.2689280f;
		jd.initialize(this.torso1, upperArmL, getTopPoint(
				this.mArmLeftSprite, upperArmL)); // Left arm-Body
		mJointArmLBody = this.mPhysicsWorld.createJoint(jd);

		jd.lowerAngle = -2.2689280f;
		jd.upperAngle = 1.4835298f;
		jd.initialize(this.torso1, upperArmR, getTopPoint(
				this.mArmRightSprite, upperArmR)); // Right arm-Body
		mJointArmRBody = this.mPhysicsWorld.createJoint(jd);

		// Hips: the left allows -25 to 45 degrees and the right the mirrored -45 to 25. Both
		// anchor at the middle of the torso's bottom edge.
		jd.lowerAngle = -0.43633232f;
		jd.upperAngle = 0.7853982f;
		jd.initialize(this.torso1, upperLegL, getBottomPoint(this.mBody, this.torso1)); // Left leg-Body
		mJointLegLBody = this.mPhysicsWorld.createJoint(jd);

		jd.lowerAngle = -0.7853982f;
		jd.upperAngle = 0.43633232f;
		jd.initialize(this.torso1, upperLegR, getBottomPoint(this.mBody, this.torso1)); // Right leg-Body
		mJointLegRBody = this.mPhysicsWorld.createJoint(jd);
	}

	/**
	 * Destroys each stored ragdoll joint that exists, so the parts come apart.
	 */
	private void destroyAllJoint() {
		if (mJointHeadBody != null) {
			this.mPhysicsWorld.destroyJoint(mJointHeadBody);
		}
		if (mJointArmLBody != null) {
			this.mPhysicsWorld.destroyJoint(mJointArmLBody);
		}
		if (mJointArmRBody != null) {
			this.mPhysicsWorld.destroyJoint(mJointArmRBody);
		}
		if (mJointLegLBody != null) {
			this.mPhysicsWorld.destroyJoint(mJointLegLBody);
		}
		if (mJointLegRBody != null) {
			this.mPhysicsWorld.destroyJoint(mJointLegRBody);
		}
	}

	/**
	 * Shows the KO sprite at (pX, pY) with its sound, once per fight. A looping parallel of alpha
	 * 0.8 to 1 and scale 0.6 to 1 over 2 s is removed by a timer after 2 s, about one pass.
	 */
	private void showKO(float pX, float pY) {
		if (!mKOlaunched) {
			mKOlaunched = true;
			final IEntityModifier entityModifier = new LoopEntityModifier(new ParallelEntityModifier(new org.anddev.andengine.entity.modifier.AlphaModifier(2, 0.8f, 1), new ScaleModifier(2, 0.6f, 1)));
			this.mKO.registerEntityModifier(entityModifier);
			this.mKO.setPosition(pX, pY);
			this.mKO.setVisible(true);
			sKOSound.play();
			getEngine().registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mKO.unregisterEntityModifier(entityModifier);
				}
			}));
		}
	}

	/**
	 * Head strike: an impulse of 400 downward on screen (+y) and 150 sideways in a random
	 * direction, at the head's center. The head turns red and the strike sprite shows 32 px up and
	 * left of the touch; both are undone after 1 s.
	 */
	private void hitHead(float pX, float pY) {
		float xforce = 0;
		if (this.mRandom.nextBoolean()) {
			xforce = 150;
		} else {
			xforce = -150;
		}

		Vector2 force = Vector2Pool.obtain(xforce, 400);
		this.mBossBody.applyLinearImpulse(force, this.mBossBody.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		this.mBoss.setColor(0.80f, 0.00f, 0.00f);
		this.mStrike.setPosition(pX - 32, pY - 32);
		this.mStrike.setVisible(true);
		getEngine().registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mStrike.setVisible(false);
				mBoss.setColor(1.00f, 1.00f, 1.00f);
			}
		}));
	}
	
	/**
	 * Torso strike: 250 sideways in a random direction and 450 up (-y), with the same red flash
	 * and strike sprite.
	 */
	private void hitBody(float pX, float pY) {
		float xforce = 0;
		if (this.mRandom.nextBoolean()) {
			xforce = 250;
		} else {
			xforce = -250;
		}

		Vector2 force = Vector2Pool.obtain(xforce, -450);
		this.torso1.applyLinearImpulse(force, this.torso1.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		this.mBody.setColor(0.80f, 0.00f, 0.00f);
		this.mStrike.setPosition(pX - 32, pY - 32);
		this.mStrike.setVisible(true);
		getEngine().registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mStrike.setVisible(false);
				mBody.setColor(1.00f, 1.00f, 1.00f);
			}
		}));
	}

	/**
	 * Left leg strike: a fixed impulse of 100 left and 250 up.
	 */
	private void hitLeftleg(float pX, float pY) {
		Vector2 force = Vector2Pool.obtain(-100, -250);
		this.upperLegL.applyLinearImpulse(force, this.upperLegL.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		this.mLegLeftSprite.setColor(0.80f, 0.00f, 0.00f);
		this.mStrike.setPosition(pX - 32, pY - 32);
		this.mStrike.setVisible(true);
		getEngine().registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mStrike.setVisible(false);
				mLegLeftSprite.setColor(1.00f, 1.00f, 1.00f);
			}
		}));
	}

	/**
	 * Right leg strike: the mirror of the left, 100 right and 250 up.
	 */
	private void hitRightleg(float pX, float pY) {
		Vector2 force = Vector2Pool.obtain(100, -250);
		this.upperLegR.applyLinearImpulse(force, this.upperLegR.getWorldCenter(), true);
		Vector2Pool.recycle(force);
		sStrikeSound.play();
		this.mLegRightSprite.setColor(0.80f, 0.00f, 0.00f);
		this.mStrike.setPosition(pX - 32, pY - 32);
		this.mStrike.setVisible(true);
		getEngine().registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mStrike.setVisible(false);
				mLegRightSprite.setColor(1.00f, 1.00f, 1.00f);
			}
		}));
	}
}
