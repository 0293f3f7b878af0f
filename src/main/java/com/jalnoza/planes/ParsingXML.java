/*
 * Loads a level layout from an XML file by moving objects that already sit in a GameScene's lists
 * to the positions the file gives. The constructor keeps the scene; parsing then walks the root's
 * child elements in order, reads name, x, y, id and angle from each, and picks by name which list
 * gets the next placement. Each list has its own cursor field that wraps with a modulus, so slots
 * are reused round-robin, and the cursors survive between calls instead of being reset. Scenery
 * kinds share one list and one cursor and are told apart by a fixed code passed in place of the
 * id.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.jalnoza.planes.scenes.GameScene;

/**
 * Its only state is one cursor per pool plus the scene reference, so one instance called on
 * several files keeps filling each pool from where the previous call stopped, while a fresh
 * instance starts every pool at slot 0.
 */
public class ParsingXML {
        /**
         * Each counter is the index, in its matching GameScene list, of the next object to
         * reposition; Java starts them at 0, and parsing advances one after every placement and
         * wraps it with a modulus so it stays in range. elCount is the single cursor for every
         * scenery kind, all of which go to mapList.
         */
        private int boostCount, zeppelinCount, fuelCount, healthCount, shieldCount, windsurferCount, deltaplanCount, meteorCount, elCount;
        /**
         * thundercloudCount is advanced by DarkCloud entries and birdCount by Eagle entries into
         * birdEList, so the cursor names do not always match the XML names; trace an entry by its
         * branch, not by the field name. Each cursor on this line serves exactly one XML name.
         */
        private int powShieldCount, thundercloudCount, tornadoCount, reversCount, divingCount, aerostatCount, cloudCount, birdCount;
        /**
         * birdGCount, birdOCount and swCount wrap at 100 and starCount at 200, while
         * helicopterCount and magnetCount wrap at countObjects; each list must hold at least as
         * many entries as its modulus, or get throws once the cursor passes the list's end.
         */
        private int birdGCount, birdOCount, helicopterCount, swCount, magnetCount, starCount;
        /**
         * Shared wrap size for most pools: with 80, the 81st Boost entry placed goes back to slot
         * 0 and moves the object placed by the first one. Every pool that uses it must have at
         * least this many entries.
         */
        private int countObjects = 80;
        /**
         * Scene whose public lists supply the pooled objects; parsing only reads the lists and
         * calls setPosition and setAngle on their elements, never adding or removing entries.
         */
        private GameScene game_scene;
        /**
         * Only stores the scene reference; no list is touched until parsing runs, so the lists
         * need to be filled by the time of the first call rather than at construction.
         */
        public ParsingXML(GameScene game_scene) {
                this.game_scene = game_scene;
        }

        /**
         * Reads one XML level file and repositions a pool object for each accepted child of its
         * root, in document order. Because the cursors persist, which slots get used depends on
         * every earlier call on this instance; nothing is returned, and any exception ends in the
         * catch below.
         */
        public void parsing(FileHandle fh) {
                try {
                        // A new reader is made on every call, so nothing from an earlier file
                        // carries over except the cursor fields.
                        XmlReader xml = new XmlReader();
                        // The whole file is parsed into an element tree before any object moves;
                        // an unreadable or malformed file throws here, so no object is touched and
                        // all cursors keep their values.
                        XmlReader.Element obj = xml.parse(fh);
                        // Only direct children of the root are visited; deeper nested elements are
                        // never read. A root with no children skips the loop and changes nothing.
                        int count = obj.getChildCount();
                        for (int i = 0; i < count; i++) {
                                // Children are taken by index, so file order decides which pool
                                // slot each receives: the first Boost in the file gets the slot at
                                // boostCount, the second Boost the slot after it.
                                XmlReader.Element objx = obj.getChild(i);
                                String name = objx.getAttribute("name");
                                // All four numbers are parsed for every child, even for kinds that
                                // ignore some of them. A missing attribute or a value
                                // Float.parseFloat cannot read throws, which jumps to the catch
                                // and abandons the rest of the file while keeping the placements
                                // already made.
                                float posX = Float.parseFloat(objx.getAttribute("x"));
                                float posY = Float.parseFloat(objx.getAttribute("y"));
                                // The id is read as a float and truncated toward zero by the int
                                // cast in the branches, so 3.9 becomes 3 and -1.5 becomes -1;
                                // scenery branches discard it and pass their own kind code
                                // instead.
                                float mx_f = Float.parseFloat(objx.getAttribute("id"));
                                // Only the scenery branches use the angle, through setAngle; pool
                                // kinds such as Boost or Meteor read it but never apply it.
                                float angle = Float.parseFloat(objx.getAttribute("angle"));

                                // Elements with y at or below -800 are skipped entirely and their
                                // cursor does not advance, so they take no slot; y = -800 is
                                // skipped while y = -799.5 is placed at 224.5 after the offset
                                // below. Names matching no branch are skipped the same way.
                                if(posY>-800) {
                                        if (name.equals("Boost")) {
                                                // Every placement adds 1024 to the file's y before
                                                // calling setPosition: an element at y = 100 lands
                                                // at 1124 and one at y = -500 at 524. For every pool
                                                // kind the cast id is the third argument.
                                                game_scene.boostList.get(boostCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                // Wraps at countObjects: with boostCount at 79 the
                                                // next value is (79 + 1) % 80 = 0, so the next Boost
                                                // moves the object in slot 0. The increment follows
                                                // setPosition so the slot just read is the one
                                                // moved.
                                                boostCount = (boostCount + 1) % countObjects;
                                        } else if (name.equals("Zeppelin")) {
                                                game_scene.zeppelinList.get(zeppelinCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                zeppelinCount = (zeppelinCount + 1) % countObjects;
                                        } else if (name.equals("Fuel")) {
                                                game_scene.fuelList.get(fuelCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                fuelCount = (fuelCount + 1) % countObjects;
                                        } else if (name.equals("Health")) {
                                                // Health, Shield and the other pool branches repeat
                                                // the Boost steps: take the slot at the kind's
                                                // cursor, set its position with the offset y and
                                                // cast id, then advance that cursor.
                                                game_scene.healthList.get(healthCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                healthCount = (healthCount + 1) % countObjects;
                                        } else if (name.equals("Shield")) {
                                                game_scene.shieldList.get(shieldCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                shieldCount = (shieldCount + 1) % countObjects;
                                        } else if (name.equals("Windsurfer")) {
                                                game_scene.windsurferList.get(windsurferCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                // Windsurfer wraps at 100 instead of countObjects,
                                                // so windsurferList needs at least 100 entries; slot
                                                // 99 is followed by slot 0.
                                                windsurferCount = (windsurferCount + 1) % 100;
                                        } else if (name.equals("Deltaplan")) {
                                                game_scene.deltaplanList.get(deltaplanCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                deltaplanCount = (deltaplanCount + 1) % countObjects;
                                        } else if (name.equals("Meteor")) {
                                                game_scene.meteorList.get(meteorCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                meteorCount = (meteorCount + 1) % countObjects;
                                        } else if (name.equals("Eagle")) {
                                                // Eagle entries go to birdEList but advance
                                                // birdCount; goose and owl below use their own
                                                // cursors and lists, so the three bird kinds never
                                                // share slots.
                                                game_scene.birdEList.get(birdCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                birdCount = (birdCount + 1) % 100;
                                        } else if (name.equals("goose")) {
                                                // Names are compared with equals, so case matters:
                                                // only lowercase goose and owl match these branches,
                                                // and Goose or Owl falls through every branch and is
                                                // ignored.
                                                game_scene.birdGList.get(birdGCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                birdGCount = (birdGCount + 1) % 100;
                                        } else if (name.equals("owl")) {
                                                game_scene.birdOList.get(birdOCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                birdOCount = (birdOCount + 1) % 100;
                                        } else if (name.equals("Star")) {
                                                game_scene.starList.get(starCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                // Stars wrap at 200, the largest pool modulus here,
                                                // so 200 stars are placed before slot 0 moves again;
                                                // starList must have at least that many entries.
                                                starCount = (starCount + 1) % 200;
                                        } else if (name.equals("Helicopter")) {
                                                game_scene.helicopterList.get(helicopterCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                helicopterCount = (helicopterCount + 1) % countObjects;
                                        } else if (name.equals("Magnet")) {
                                                game_scene.magnetList.get(magnetCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                magnetCount = (magnetCount + 1) % countObjects;
                                        } else if (name.equals("SW")) {
                                                game_scene.swList.get(swCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                // SW wraps at 100, like the windsurfer and bird
                                                // pools, not at countObjects.
                                                swCount = (swCount + 1) % 100;
                                        } else if (name.equals("PowShield")) {
                                                game_scene.powShieldList.get(powShieldCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                powShieldCount = (powShieldCount + 1) % countObjects;
                                        } else if (name.equals("DarkCloud")) {
                                                // The XML name DarkCloud feeds thundercloudList
                                                // through thundercloudCount; the Cloud branch below
                                                // uses cloudList, a separate pool with its own
                                                // cursor.
                                                game_scene.thundercloudList.get(thundercloudCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                thundercloudCount = (thundercloudCount + 1) % countObjects;
                                        } else if (name.equals("Tornado")) {
                                                game_scene.tornadoList.get(tornadoCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                tornadoCount = (tornadoCount + 1) % countObjects;
                                        } else if (name.equals("Revers")) {
                                                game_scene.reversList.get(reversCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                reversCount = (reversCount + 1) % countObjects;
                                        } else if (name.equals("Diving")) {
                                                game_scene.divingList.get(divingCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                divingCount = (divingCount + 1) % countObjects;
                                        } else if (name.equals("Aerostat")) {
                                                game_scene.aerostatList.get(aerostatCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                aerostatCount = (aerostatCount + 1) % countObjects;
                                        } else if (name.equals("Cloud")) {
                                                // Cloud is the last pool branch; from El onward
                                                // every entry goes to mapList instead of a per-kind
                                                // list.
                                                game_scene.cloudList.get(cloudCount).setPosition(posX, posY + 1024, (int) mx_f);
                                                cloudCount = (cloudCount + 1) % countObjects;

                                        } else if (name.equals("El")) {

                                                // First scenery branch: each one sets the mapList
                                                // slot at elCount with a fixed kind code as the
                                                // third argument, here 0, in place of the id, and
                                                // these codes are what tell scenery kinds apart. All
                                                // scenery shares elCount, so a Palm followed by an
                                                // Oak fills two consecutive slots of mapList.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 0);
                                                // The angle goes to the same slot before elCount
                                                // moves; reversing these steps would rotate the next
                                                // slot instead of the one just positioned.
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                // Wraps at Data.countMapObjects, one limit for all
                                                // scenery kinds together: once that many scenery
                                                // entries have been placed across all calls, the
                                                // next one moves slot 0 again. mapList must hold at
                                                // least that many entries.
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("El2")) {

                                                // El2 and El3 differ from El only in their kind
                                                // codes, 1 and 2; the position, angle and cursor
                                                // steps are the same.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 1);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("El3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 2);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Palm")) {

                                                // Palm through Vetryak2 continue the codes in branch
                                                // order, Palm being 3 and Palm3 5; a new scenery
                                                // kind needs its own branch with its own code.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 3);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Palm2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 4);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Palm3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 5);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Bush")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 6);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Bush2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 7);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Birch")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 8);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Oak")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 9);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Tubes")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 10);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Tubes2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 11);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Vetryak")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 12);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Vetryak2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 13);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Kran")) {

                                                // Kran and its four Kran_s variants take consecutive
                                                // codes 14 to 18.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 14);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Kran_s0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 15);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Kran_s1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 16);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Kran_s2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 17);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Kran_s3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 18);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Car")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 19);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("GAZ")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 20);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("GAZ2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 21);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Buldoser")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 22);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Ship1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 23);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Ship2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 24);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Stolb")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 25);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Stolb2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 26);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Stolb3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 27);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House1")) {

                                                // House1, House2 and the seven House_s variants take
                                                // codes 28 through 36 in order.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 28);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 29);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 30);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 31);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 32);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 33);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s4")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 34);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s5")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 35);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("House_s6")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 36);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Waves")) {

                                                // Waves ends the unbroken run of codes from 0 at 37;
                                                // the train branches that follow jump to 40 to 44,
                                                // and the rails use 38 and 49.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 37);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("TrainL")) {

                                                // Train kinds use codes 40 to 44 for L, U, R, D and
                                                // S; no branch here passes 39 or any of 45 to 48.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 40);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("TrainU")) {

                                                // TrainU is the only branch with an extra shift: y
                                                // gains 1024 and then loses 196, so y = 100 lands at
                                                // 928 instead of 1124, while every other kind uses
                                                // the plain 1024 offset.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024-196, 41);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("TrainR")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 42);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("TrainD")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 43);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("TrainS")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 44);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Train_rail")) {

                                                // Train_rail takes 38, the code between Waves and
                                                // the trains, while Train_rail1 below takes 49.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 38);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Train_rail1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 49);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Lake_s")) {

                                                // From Lake_s at 52 to Road_g4 each branch takes the
                                                // next code up, ending at 80; codes 50 and 51 are
                                                // passed by no branch here.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 52);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("River0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 53);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("River1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 54);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("River2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 55);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Ground2")) {

                                                // Ground2 gets a lower code than Ground1, and
                                                // Ground0 the highest of the three: branch order,
                                                // not the digit in the name, fixes the code, so
                                                // check the branch before editing a level file.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 56);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Ground1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 57);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Ground0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 58);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Field0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 59);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Field1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 60);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Bridge")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 61);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road_g0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 62);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road_g1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 63);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 64);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 65);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 66);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("RoadCross0")) {

                                                // RoadCross0 sits between Road2 and Road3 at 67,
                                                // which pushes Road3 to 68.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 67);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 68);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road_g2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 69);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road_g3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 70);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road4")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 71);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("oasis")) {

                                                // The lowercase names oasis, forest0, forest1 and
                                                // jungle0 match only in that exact case, like goose
                                                // and owl above.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 72);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("forest0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 73);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Field2")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 74);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("forest1")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 75);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("jungle0")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 76);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Lake")) {

                                                // Lake takes 77, a different kind code from Lake_s
                                                // at 52.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 77);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("River3")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 78);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road5")) {

                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 79);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        } else if (name.equals("Road_g4")) {

                                                // Road_g4 has the highest code, 80. A name matching
                                                // none of the branches, including a scenery name in
                                                // different case or spelling, passes through
                                                // silently and takes no mapList slot.
                                                game_scene.mapList.get(elCount).setPosition(posX, posY + 1024, 80);
                                                game_scene.mapList.get(elCount).setAngle(angle);
                                                elCount = (elCount + 1) % Data.countMapObjects;
                                        }

                                }

                        }
                } catch (Exception e) {
                        // Catches any exception from reading, parsing, number conversion or a list
                        // index past the end, prints its stack trace and returns normally; objects
                        // placed before the exception keep their new positions, and the rest of
                        // the file is not read.
                        e.printStackTrace();
                }
        }
}
