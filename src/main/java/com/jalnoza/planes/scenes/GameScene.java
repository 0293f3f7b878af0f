package com.jalnoza.planes.scenes;

import java.util.ArrayList;

import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Scene;
import com.jalnoza.planes.objects.*;

public class GameScene extends Scene {

	public static int xml;
	public static boolean popupGO, popupNL, endZone, popupPause, noReful, noReful2;
	public static boolean joystick, startShoot, activeShoot;
	public static int StarTimeKiller;

	public ArrayList<Boost> boostList = new ArrayList<Boost>();
	public ArrayList<Zeppelin> zeppelinList = new ArrayList<Zeppelin>();
	public ArrayList<Fuel> fuelList = new ArrayList<Fuel>();
	public ArrayList<Health> healthList = new ArrayList<Health>();
	public ArrayList<Shield> shieldList = new ArrayList<Shield>();
	public ArrayList<Windsurfer> windsurferList = new ArrayList<Windsurfer>();
	public ArrayList<Deltaplan> deltaplanList = new ArrayList<Deltaplan>();
	public ArrayList<Meteor> meteorList = new ArrayList<Meteor>();
	public ArrayList<BirdE> birdEList = new ArrayList<BirdE>();
	public ArrayList<BirdG> birdGList = new ArrayList<BirdG>();
	public ArrayList<BirdO> birdOList = new ArrayList<BirdO>();
	public ArrayList<Star> starList = new ArrayList<Star>();
	public ArrayList<Helicopter> helicopterList = new ArrayList<Helicopter>();
	public ArrayList<Magnet> magnetList = new ArrayList<Magnet>();
	public ArrayList<Sidewall> swList = new ArrayList<Sidewall>();
	public ArrayList<PowShield> powShieldList = new ArrayList<PowShield>();
	public ArrayList<Thundercloud> thundercloudList = new ArrayList<Thundercloud>();
	public ArrayList<Tornado> tornadoList = new ArrayList<Tornado>();
	public ArrayList<Revers> reversList = new ArrayList<Revers>();
	public ArrayList<Diving> divingList = new ArrayList<Diving>();
	public ArrayList<Aerostat> aerostatList = new ArrayList<Aerostat>();
	public ArrayList<Cloud> cloudList = new ArrayList<Cloud>();
	public ArrayList<MapsObjs> mapList = new ArrayList<MapsObjs>();

	public GameScene(GameRenderer gr, GameRenderer.SceneName sceneName) {
		super(gr, sceneName);
	}

	public void setDataStar() {
	}

	@Override public void create() {}
	@Override public void dispose() {}
	@Override public void pause() {}
	@Override public void resume() {}
	@Override public void restoreCompleted() {}
	@Override public void update(float deltaTime) {}
	@Override public void present(float deltaTime) {}
	@Override public void pluginMessage(String className, String message) {}
	@Override public void googleMessage(int be, String className) {}
}
