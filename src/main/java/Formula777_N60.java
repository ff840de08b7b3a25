/*
 * A racing game MIDlet: three full-screen canvases (loading, intro and menu; race; game over) read
 * and write shared int fields on the owning MIDlet, and one Timer task drives them every 40 ms.
 * The task calls the race canvas's scroll() while state is 10 and the menu's scroll1() otherwise.
 * Each of these applies queued key flags, advances counters and asks for a repaint. The paint
 * methods then draw from the same fields, and the race paint also advances the track through
 * curve(). A race runs car choice, circuit view, start lights and three laps with a pit stop
 * window, and ends in End(), which shows the game over canvas. The best time is kept in a record
 * store as two bytes.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet holds all game state as plain fields, so the nested canvases and the timer task share
 * it through their owner reference; it is the SoundListener, but soundStateChanged ignores every
 * event.
 */
public class Formula777_N60 extends MIDlet implements SoundListener
{
	/**
	 * mover is scheduled on timer once, in startApp(), with a 40 ms period, so a single Timer
	 * thread runs every menu and race update.
	 */
	FieldMover mover = new FieldMover(this);	Timer timer = new Timer();
	/**
	 * Set by the first startApp() call; later calls return at once, so images are not reloaded and
	 * the task is not scheduled twice.
	 */
	boolean started;
	Display display;	Intro intro;	GameCanvas gameCanvas;		Gameover gameover;
	public Image loading,imgintro,imgjoy,bgs,fance,arrow,carr,carb,carg,star,menubg,dust,track,unit,sor,swh,cdark,clight,light;
	public Image pitstopbg,pitmanyellow,pitmanblue,pitmangreen,pos1,pos2,pos3,drum;
	public Image[] banner = new Image[5];
	public Image[] ps = new Image[6];
	public Image[] cone = new Image[6];
	/**
	 * Four image sets of three colours each: index c, c+3, c+6 and c+9 for colour c; opnt1/opnt2
	 * pick the set by how far ahead the opponent is.
	 */
	public Image[] car = new Image[12];
	public Image r11,r12,r21,r22,r23,r31,r32,r33,r41,r42,r43,r51,r52,r53,r112,r1112,r222,r2222,r223,r2223;
	public Image r331,r3331,r332,r3332,r333,r3333,r442,r4442,r443,r4443,r441,r4441;
	public Image r552,r5552,r553,r5553,r551,r5551;
	/**
	 * rdy holds the y of each of 24 ground stripes and is moved by bgg() on every paint; rdy1 is
	 * the untouched copy that vars11() restores from; rdx gives each stripe's x.
	 */
	public int[] rdx=new int[24];
	public int[] rdy={118,122,126,130,134,138,142,146,150,154,158,162,166,170,174,178,182,186,190,194,198,202,206,210};
	public int[] rdy1={118,122,126,130,134,138,142,146,150,154,158,162,166,170,174,178,182,186,190,194,198,202,206,210};
	public int sp=0,sp1=2,u,s_factor;
	int y1=130,y2;
	public Image[] tnr = new Image[6];
	/**
	 * Finish-line rows on the last lap: turnpit() picks row lineanim and draws from linestart to
	 * lineend at liney.
	 */
	int[] linestart = {67,58,49,41,32,24,15,7,-5,-5,-5};
	int[] lineend = {120,127,135,143,150,159,167,206,182,182,182};
	int[] liney = {143,151,159,167,175,183,191,199,207,220,220};
	/**
	 * Pit crew frame positions, one per pitstopno value 0..5, drawn by turnpit() inside the pit
	 * window.
	 */
	int[] psx = {30,21,6,-18,-30,-28};
	int[] psy = {117,120,116,111,99,112};
	/**
	 * Cone positions, indexed by pitstopno like psx/psy.
	 */
	int[] conex = {85,85,84,84,85,85};
	int[] coney = {128,136,147,158,170,182};
	/**
	 * Opponent placement for the nine distance bands 0..8 used by opnt1/opnt2: loppx is the x in
	 * lane 1, roppx the x in lane 2, oppy the y.
	 */
	int[] loppx = {3,9,15,28,52,63,76,79,79};
	int[] roppx = {136,130,122,109,98,85,76,79,79};
	int[] oppy = {194,186,178,168,160,152,145,140,134};
	/**
	 * Turn sign positions per frame: rtx/rty for turn_a 1 and ltx/lty for turn_a 2, indexed by
	 * turnno-1 in turnpit().
	 */
	int[] ltrx = {118,126,135,146,157,169};
	int[] ltry = {128,127,127,128,131,131};
	int[] ltx = {118,126,135,146,157,169};
	int[] lty = {136,140,145,150,158,165};
	int[] rtrx = {51,32,12,-10,-32,-62};
	int[] rtry = {128,127,127,128,129,129};
	int[] rtx = {51,32,12,-10,-32,-62};
	int[] rty = {136,140,145,150,157,164};
	int[] mleftx = {51,32,12,-10,-32,-62};
	int[] mlefty = {135,139,144,149,157,164};
	int[] mrightx = {118,126,135,146,157,169};
	int[] mrighty = {135,139,144,149,157,164};
	/**
	 * state selects the screen: 0 loading, 1 intro picture, 2 menu, 3 to 6 the text screens for
	 * menu items 2, 3, 5 and 6, 7 exit, 10 race, 15 set by End(). up, down and fire are key flags
	 * queued by Intro.keyPressed and cleared by scroll1().
	 */
	int xy,xy11,
		state,count,introcnt,j,
		selectx,selecty,selectno,up,down,fire,sound,gameend,
		game,score,w,h,gamePaint,speed,sfactor,top,bottom,skyx,cityx,fancex,dir;
	/**
	 * selection is the race screen (0 car choice, 1 circuit, 2 start lights, 3 racing, 4 pit
	 * stop); cvt is the track step within the lap; atme is bend tightness; speed_tme is the paint
	 * countdown for curve(); left, right, top and bottom are key flags, 0 while held.
	 */
	int speed_tme,atme,cvt,carx,cary,left,right,selection,carno,d1,d2,d3,t1,t2,t3,p1,p2,p3,weather;
	/**
	 * oily and tyrey with ht place the fuel and tyre gauges (fuel empty at oily 19, tyres wrecked
	 * at tyrey 18); ftw runs the pit stop animation; ud, opp1d and opp2d are distances compared to
	 * rank the cars.
	 */
	int signaltme,boxy,s,oily,tyrey,ht,damage,pos,cldtme,turn_a,lapno,pitstopno,ftw,
		o1carno,o2carno,opp1tme,opp2tme,o1carx,o1cary,o2carx,o2cary,blink,wreck,empty,lineanim,ud,opp1d,opp2d;
	/**
	 * uscore is the race time in seconds, ticks the 40 ms counter behind it, and hr, min and sec
	 * are the display split made by time().
	 */
	int uscore,ticks,opp1score,opp2score,turnno,hr,min,sec,game1,use1,fsc,go,whichmob,cntmob;
	/**
	 * Divisor that splits a time in seconds into the two bytes of the stored record; see
	 * HighScore().
	 */
	static final int SCORE_DIV = 127;
	private Random mRandom;
	/**
	 * Shared read buffer for both sounds; loadSound() copies out only the bytes it read, so the
	 * second load does not disturb the first.
	 */
	byte[] soundBuffer = new byte[1000];
	/**
	 * Loaded during field initialisation, before the constructor body runs, so both sounds exist
	 * (or are null on failure) by the time startApp() sets their gain.
	 */
	Sound sound1=loadSound(this,"/intro.ott",soundBuffer);
	Sound sound2=loadSound(this,"/gameover.ott",soundBuffer);

	/**
	 * Timer task that forwards each 40 ms tick to one screen's update method chosen by
	 * owner.state; it runs on the Timer thread, not the thread that delivers keys and paints.
	 */
	static class FieldMover extends TimerTask
	{
		private final Formula777_N60 owner;

		FieldMover(Formula777_N60 obj)
		{
			this.owner = obj;
		}
		public void run()
		{
			// Only state 10 belongs to the race; every other state, including 15 after End(), goes
			// to the menu update, so race updates stop as soon as End() runs.
			if(owner.state == 10)
			{
				owner.gameCanvas.scroll();
			}
			else
			{
				owner.intro.scroll1();
			}
		}
	}

	/**
	 * Canvas for the loading bar, intro picture, menu and the menu's text screens: paint draws by
	 * owner.state, scroll1() turns queued key flags into moves and state changes, and keyPressed
	 * only queues them.
	 */
	public static class Intro extends FullCanvas
	{
		private final Formula777_N60 owner;

		public Intro(Formula777_N60 obj)
		{
			owner=obj;
		}
		
		/**
		 * Draws the screen for owner.state and also moves some states on: the loading and intro
		 * counters advance here, and painting state 10 sets up the race and switches the display.
		 */
		public void paint(Graphics g)
	{
		owner.count++;
		if(owner.state==0)			//	loading
		{
			g.drawImage(owner.loading,0,0,20);
			g.setColor(255,0,0);
			g.fillRect(39,194,105,8);
			g.setColor(0,0,0);
			// The black bar grows 5 px per paint over the 105 px red one; at count 21 it covers
			// the whole bar and the same paint moves to state 1.
			g.fillRect(39,194,(owner.count*5),8);
			// The intro tune starts on the first paint of the loading screen; a failing play is
			// ignored.
			if (owner.count==1)
			{
				try{
					owner.sound1.play(1);}
					catch(Exception e){	}
			}
			else if(owner.count>20)
			{
				owner.state=1;
		                owner.count=0;
				owner.j=0;
			}
		}
		else if (owner.state==1)   		//	intro image
		{
				g.drawImage(owner.imgintro,0,0,20);
				g.setColor(0,0,0);
				g.fillRect(39,194,105,8);
				g.setColor(255,255,255);
	
	        	        owner.introcnt++;
				// The joystick picture blinks: introcnt runs 3..11 and then wraps to 2, and the
				// picture is hidden when introcnt is 5 or 10.
				if(owner.introcnt % 5 !=0)
				{
					g.drawImage(owner.imgjoy,39,194,20);
				}
                		if(owner.introcnt>10)
		                {
					owner.introcnt=2;
				}
				// j=5 lets scroll1() treat fire as go-to-menu before checking any other case,
				// which is how the intro is left.
				owner.j=5;
		}
		else if (owner.state==2)			//	menu
		{
			// Menu items sit 15 px apart from y 55; the selected one (selectno 1..7) is yellow and
			// the rest white.
			owner.xy=0;
			g.drawImage(owner.menubg,0,0,20);
			g.setColor(255,255,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			// Item 1 reads Continue2play while game is 1 (a race was left with the soft key), Play
			// Again when a race has ended (gameend 1, game 0), and Start2play otherwise.
			if(owner.gameend==1)
			{
				if(owner.game==1)
				{
					if(owner.selectno==1)
	 				{
						g.setColor(255,255,0);
						g.drawString("Continue2play",53,55,20);
					}
					else
					{
						g.setColor(255,255,255);
						g.drawString("Continue2play",53,55,20);
					}
				}
				else							//	playagain
				{
					if(owner.selectno==1)
	 				{
						g.setColor(255,255,0);
						g.drawString("Play Again",53,55,20);
					}
					else
					{
						g.setColor(255,255,255);
						g.drawString("Play Again",53,55,20);                      
					}
				}
			}
			if(owner.gameend!=1)
			{
				if(owner.game==1)
				{
					if(owner.selectno==1)
		 			{
						g.setColor(255,255,0);
						g.drawString("Continue2play",53,55,20);
					}
					else
					{
						g.setColor(255,255,255);
						g.drawString("Continue2play",53,55,20);                  
					}
				}
				else							//	start
				{
					if(owner.selectno==1)
		 			{
						g.setColor(255,255,0);
						g.drawString("Start2play",53,55,20);
					}
					else
					{
						g.setColor(255,255,255);
						g.drawString("Start2play",53,55,20);                   
					}
				}
			}
			if(owner.selectno==2)
	 		{
				g.setColor(255,255,0);
				g.drawString("Game2play",53,70,20);
			}
			else
			{
				g.setColor(255,255,255);
				g.drawString("Game2play",53,70,20);                      
			}
			if(owner.selectno==3)
	 		{
				g.setColor(255,255,0);
				g.drawString("How2play",53,85,20);
			}
			else
			{
				g.setColor(255,255,255);
				g.drawString("How2play",53,85,20);
			}
			// sound 0 means on; the game over tune plays only then.
			if(owner.sound==0)
			{
				if(owner.selectno==4)
	 			{
					g.setColor(255,255,0);
					g.drawString("Sound(on)",53,100,20);
				}
				else
				{
					g.setColor(255,255,255);
					g.drawString("Sound(on)",53,100,20);                 
				}
			}
			else
			{
				if(owner.selectno==4)
	 			{
					g.setColor(255,255,0);
					g.drawString("Sound(off)",53,100,20);
				}
				else
				{
					g.setColor(255,255,255);
					g.drawString("Sound(off)",53,100,20);
				}
			}
			if(owner.selectno==5)
	 		{
				g.setColor(255,255,0);
				g.drawString("Best Lap Time",53,115,20);
			}
			else
			{
				g.setColor(255,255,255);
				g.drawString("Best Lap Time",53,115,20);                 
			}
			if(owner.selectno==6)
	 		{
				g.setColor(255,255,0);
				g.drawString("About",53,130,20);
			}
			else
			{
				g.setColor(255,255,255);
				g.drawString("About",53,130,20);                     
			}
			if(owner.selectno==7)
	 		{
				g.setColor(255,255,0);
				g.drawString("Exit",53,145,20);
			}
			else
			{
				g.setColor(255,255,255);
				g.drawString("Exit",53,145,20);                      
			}
			g.setColor(255,255,255);
			g.drawString("\u00a9 Pixelkart Games ",2,owner.h-15,20);
		}
		else if(owner.state==3)			//	game2play
		{
			g.drawImage(owner.menubg,0,0,20);
			g.setColor(255,204,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("Game2play ",1,35,20);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

			g.drawString("Get ready for the ride of a",1,50,20);
			g.drawString("lifetime as you strap ",1,64,20);
			g.drawString("yourself into the driver's",1,78,20);
			g.drawString("seat! It's your turn to",1,92,20);
			g.drawString("experience real life racing",1,106,20);
			g.drawString("action on your mobile phone",1,120,20);
			g.drawString("as you take on mean",1,134,20);
			g.drawString("opponents in the ultimate",1,148,20);
			g.drawString("race. That's Formula777",1,162,20);
			g.drawString("for you! Do you think you",1,176,20);
			g.drawString("can handle it?",1,190,20);

		}
		else if(owner.state==4)				//	how2play
		{
			g.drawImage(owner.menubg,0,0,20);
			g.setColor(255,204,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("How2play ",owner.w/2,45,17);

			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

			g.drawString("LEFT: To Turn Left",1,60,20);
			g.drawString("RIGHT: To Turn Right",1,75,20);
			g.drawString("UP: Hold Down To Gain Speed",1,90,20);
			g.drawString("Keep a track of your fuel &",1,105,20);
			g.drawString("tyre conditions & stop by",1,120,20);

			g.drawString("the Pit Stop to regain your",1,135,20);
			g.drawString("composure! ",1,150,20);
		}
		else if(owner.state==5)			//	best_lap
		{
			g.drawImage(owner.menubg,0,0,20);
			g.setColor(255,204,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			// The stored best time in seconds is split into h:m:s with no zero padding: 125 shows
			// 0:2:5. With no record the read returns 16129, shown as 4:28:49.
			owner.sec = owner.HighScoreDisplayDB() % 60;
			owner.min = owner.HighScoreDisplayDB() / 60;
			owner.hr = owner.min/60;
			owner.min = owner.min % 60;
			g.drawString("Best Lap Time",owner.w/2,owner.h/2-10,17);
			g.drawString(""+owner.hr+":"+owner.min+":"+owner.sec,owner.w/2,owner.h/2+10,17);
		}
		else if(owner.state==6)			//	about
		{
			g.drawImage(owner.menubg,0,0,20);
			g.setColor(255,204,0);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.drawString("About",owner.w/2,45,17);

			g.drawString("Copyright \u00a9 Pixelkart Games",1,60,20);
			g.drawString("For any enquiries, send",1,75,20);
			g.drawString("an email to",1,90,20);
			g.drawString("games@pixelkart.example",1,105,20);
			g.drawString("Visit us at",1,120,20);
			g.drawString("www.pixelkart.example",1,135,20);
		}
		else if(owner.state==7)			//	exit
		{
			// The exit happens on the first paint after scroll1() sets state 7.
			owner.destroyApp(false);
			 owner.notifyDestroyed();
		}        
		else if(owner.state==10)		//	start or resume the race
        	{
			// Runs for both start and continue: the end flags reset each time, uscore and ticks
			// only for a new race (game is 0), and time() splits uscore again for the clock. A
			// race that has ended is rebuilt by PlayAgain(). game1 goes to 0 before the
			// display switch, so the auto-pause in scroll() cannot fire while the canvas is not
			// yet shown.
			owner.game1=0;
			owner.go=0;
			if(owner.game!=1)
			{
				owner.uscore=0;
				owner.ticks=0;
			}
			owner.wreck=0;
			owner.empty=0;
			owner.hr=0;
			owner.min=0;
			owner.sec=0;
			owner.time();
			owner.checkPause=false;
			if(owner.gameend==1)
			{
				owner.gameend=0;
			 	owner.PlayAgain();
			}
			owner.display.setCurrent(owner.gameCanvas);
		}
	}

		/**
		 * Runs every 40 ms outside the race: consumes each queued up, down and fire flag by
		 * setting it back to 0, then repaints.
		 */
		public void scroll1()
		{
			// Up and down act only on the menu (state 2); selectno wraps between 1 and 7, and
			// selecty moves 12 per step and jumps to fixed values on a wrap.
			if(owner.up == 1 && owner.state==2  && owner.selectno>1)
	                {
				owner.selectno-=1;
		                owner.up=0;
				owner.selecty-=12;
			}
			else if(owner.up == 1 && owner.state==2  && owner.selectno==1)
			{
				owner.selectno=7;
				owner.up=0;
				owner.selecty=109;
			}
			if(owner.down == 1 && owner.state==2  && owner.selectno<7)
			{
				owner.selectno+=1;
	        	        owner.down=0;
				owner.selecty+=12;
			}
			else if(owner.down == 1 && owner.state==2  &&  owner.selectno==7)
			{
				owner.selectno=1;
	                	owner.down=0;
				owner.selecty=25;
			}            
			// The chain is ordered: the j==5 test comes first, so on the intro screen fire goes to
			// the menu before any item is checked. Each text screen returns to the menu on fire
			// because selectno still holds the item that opened it.
			if(owner.fire == 1 && owner.j==5)
			{
				owner.state=2;
				owner.j=0;
	        		owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2  && owner.selectno==1)				//	game start
			{
				owner.state=10;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2  && owner.selectno==2)				//	game2play
			{
				owner.state=3;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==3  && owner.selectno==2)
			{
				owner.state=2;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2 && owner.selectno==3)				//	how2play
			{
				owner.state=4;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==4  && owner.selectno==3)
			{
				owner.state=2;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2 && owner.selectno==4 && owner.sound==0)		//	sound
			{
				// Fire on item 4 flips sound between 0 (on) and 1 (off); as the two cases are
				// else-if branches, only one runs per tick.
				owner.sound=1;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2 && owner.selectno==4 && owner.sound==1)		//	sound
			{
				owner.sound=0;
				owner.fire=0;
			}
			else if(owner.fire == 1 &&  owner.state==2 && owner.selectno==5)				//	best lap time
			{
				owner.state=5;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==5  && owner.selectno==5)
			{
				owner.state=2;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2 && owner.selectno==6)				//	about
			{
				owner.state=6;
				owner.fire=0;
			}
			else if(owner.fire == 1 &&  owner.state==6 && owner.selectno==6)
			{
				owner.state=2;
				owner.fire=0;
			}
			else if(owner.fire == 1 && owner.state==2 && owner.selectno==7)	//	exit
			{
				owner.state=7;
				owner.fire=0;
			}
			else if( owner.fire == 1 && owner.state==7  && owner.selectno==7)
			{
				owner.state=2;
				owner.fire=0;
			}           
		// Repainting on every tick keeps the loading bar and intro blink moving even without
		// input.
		repaint();
	}

		/**
		 * Only queues: each flag is set from 0 to 1 and cleared by scroll1(), so several presses
		 * between two ticks count once. A key whose code is -6 also sets fire.
		 */
		public void keyPressed(int k) 
		{
			switch (getGameAction(k))
			{
				case UP:
					if(owner.up == 0)
					{
						owner.up=1;
					}
					break;
				case DOWN:
					if(owner.down == 0)
					{
						owner.down=1;
					}
					break;
				case FIRE:
					if(owner.fire == 0)
					{
						owner.fire=1;
					}
					break;
				default:
					if( k == -6 && owner.fire == 0)
					{
						owner.fire=1;				
					}
					break;
			}
		}
	}

	/**
	 * Race canvas: paint draws the screen chosen by owner.selection and advances the track;
	 * scroll() runs each tick for steering, the clock, places, lanes, crashes and opponents; the
	 * key handlers set the held-key flags.
	 */
	public static class GameCanvas extends FullCanvas
	{
		private final Formula777_N60 owner;

		public GameCanvas(Formula777_N60 obj)
		{
			owner=obj;
			// Built once, from the MIDlet constructor, so sran1() here fixes the car ratings and
			// rolls the weather once for the whole run.
			owner.highscorecheck = true;
			owner.highscoretext = false;
        	        owner.sran1();
		}

		/**
		 * curve() is called only from here, so how far the track moves depends on how often this
		 * canvas is painted.
		 */
		public void paint(Graphics g)
		{
			// Painting sets game to 1, which makes the menu offer Continue2play; End() sets it
			// back to 0.
			owner.game=1;
			// While paused none of these screens is drawn; only the pause banner below is.
			if (owner.selection==0 && !owner.checkPause)	//	car select
			{
				owner.selection0(g);
			}
			else if (owner.selection==1 && !owner.checkPause)                    //  circuit and weather
			{
				owner.selection1(g);
			}
			else if (owner.selection==4 && !owner.checkPause)                    //  pitstop
			{
				owner.selection4(g);
			}
			else if ((owner.selection==2 || owner.selection==3) && !owner.checkPause)                    //  race
			{
				owner.bgg(g);                                //	background
				//**************************************pitstop lights****************************
				if(owner.cvt >= 550 && owner.cvt < 600)
				{
					// Between track steps 550 and 599 a Keep Left board is shown; its text turns
					// red on every fourth paint via blink.
					g.setColor(51<<16 | 102<<8);
					g.fillRect(4,55,70,33);
					owner.blink++;
					if(owner.blink % 4 == 0)
					{
						g.setColor(255<<16 | 0<<8 | 0);
					}
					else
					{
			                        g.setColor(255<<16 | 255<<8 | 255);
					}
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString("Keep Left",7,58,20);
					g.drawString("For PitStop",7,73,20);
				}
				//	animation for all cars every when speed tme is equal to speed
				if(owner.speed_tme==owner.speed)
				{
					// speed_tme counts 5 down to 1 and is tested before each decrement, so curve()
					// runs every 6-speed paints: speed 5 on every paint, speed 3 every third,
					// speed 1 every fifth. speed 0 never matches, so a stopped car does not move
					// the track. Setting 6 lets the decrement below leave 5.
					owner.speed_tme=6;
					// Pit window: each track step from 610 to 624 advances pitstopno, which also
					// picks the crew and cone frames in turnpit(). Once it reaches 4 with the car
					// left of x 90, the car stops and the pit stop screen (4) takes over.
					if(owner.cvt >= 610 && owner.pitstopno < 6 && owner.cvt < 625)
					{
						owner.pitstopno++;
						if(owner.pitstopno >= 4 && owner.carx < 90)
						{
							owner.speed=0;
							owner.s=0;
							owner.sfactor=0;
							owner.selection=4;
						}
					}
					owner.curve();
				}
				owner.turnpit(g);                                                              
				owner.speed_tme--;
				if(owner.speed_tme == 0)
				{
					owner.speed_tme=5;
				}
				g.drawImage(owner.car[owner.carno],owner.carx,owner.cary,20);	//	own car
				// Opponents are drawn only when 32 to 103 distance units ahead; outside that range
				// they are off screen and scroll() may change their lane.
				if(owner.opp1d-owner.ud >= 32 &&  owner.opp1d-owner.ud < 104)
				{
					owner.opnt1(g);					//	opponent 1
				}
				if(owner.opp2d-owner.ud >= 32 &&  owner.opp2d-owner.ud < 104)
				{
					owner.opnt2(g);					//	opponent 2
				}
				// Dust shows when the car is off the road at speed or after a crash (negative
				// sfactor); dust() also wears the tyres.
				if((owner.carx <= -1 && owner.sfactor > 2) || (owner.carx >= 133 && owner.sfactor > 2) || owner.sfactor < -5)
				{
					owner.dust(g);
				}
	                        if(owner.selection==2)
				{
					owner.selection2(g);
				}
				// Fuel gauge: the white block at oily covers the green bar from above; oily runs
				// from 9 (bar clear) to 19 (bar fully covered), where curve() ends the race.
				g.setColor(200<<8);
				g.fillRect(5+5,19,20,10);         //left
				g.setColor(255<<16 | 255<<8 | 255);
				g.fillRect(5+5,owner.oily,20,10);         //left
	
				// Tyre gauge: the red block spans tyrey to tyrey+ht, which stays at 32 because
				// each wear step lowers tyrey and raises ht; at tyrey 18 it covers the yellow bar
				// and the tyres are wrecked.
				g.setColor(255<<16 | 255<<8 | 0);
				g.fillRect(93+5,19,28,10);               //right
				g.setColor(255<<16);
				g.fillRect(93+5,owner.tyrey,28,owner.ht);               //right
	
				g.drawImage(owner.unit,0,0,20);        //panel
				// Ten speed lights at x 45..81; light k (0..9) is lit while s is above k, so the
				// top step s 9 lights nine of them.
				for(int i=45;i<=81;i+=4)      //speed
				{
					g.drawImage(owner.swh,i,20,20);
	                                if(owner.s >(i-45)/4)
	                                {
						g.drawImage(owner.sor,i,20,20);    //panel
					}
				}
				if(owner.pos==1)
				{
					g.drawImage(owner.pos1,146,20,20);    //panel
				}
				else if(owner.pos==2)
				{
					g.drawImage(owner.pos2,146,20,20);
				}
				else if(owner.pos==3)
				{
					g.drawImage(owner.pos3,146,20,20);      //panel
				}
				// While cvt is below 25 the lap banner shows for laps 2 and 3; lap 1 has none.
				if(owner.cvt < 25)
				{
					g.setColor(255<<16 | 255<<8 | 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
					if(owner.lapno==2)
					{
						g.drawString("Lap 2",owner.w/2,70,17);
					}
					else if(owner.lapno==3)
					{
						g.drawString("Final Lap",owner.w/2,70,17);
					}
				}
			}
			// The pause banner is drawn over whatever the screen last showed.
			if(owner.checkPause)
			{
				g.setColor(255<<16 | 0<<8 | 0);
				g.fillRect(0,owner.h/2+13,owner.w,15);
				g.setColor(255<<16 | 255<<8 | 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				
				g.drawString("Game Paused. Press '0'",owner.w/2,owner.h/2+15,17);
			}      
			// game1 counts paints up to 5; scroll() pauses only at 5, so a freshly shown canvas is
			// painted a few times before being hidden can trigger the pause.
			owner.game1++;
			if(owner.game1>=5)
			{
				owner.game1=5;
			}
			if(owner.selection==3)		//	lap time bar
			{
				g.setColor(0,0,0);
				g.drawLine(30,30,30,45);
				g.drawLine(116,30,116,45);
				g.fillRect(19,35,108,16);
				g.setColor(255,255,255);
	                        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				// sfactor is shown as km/hr; from 285 up the text alternates between 287 and 288
				// with the parity of cvt, and 0 or below shows 0.
				if(owner.sfactor > 0 && owner.sfactor < 285)
				{
					g.drawString(""+owner.sfactor+" km/hr",23,38,20);
				}
				else if(owner.sfactor >= 285 && owner.cvt%2 == 0)
				{
					g.drawString("287 km/hr",23,38,20);
				}
				else if(owner.sfactor >= 285 && owner.cvt%2 != 0)
				{
					g.drawString("288 km/hr",23,38,20);
				}
				else if(owner.sfactor <= 0)
				{
					g.drawString("0 km/hr",23,38,20);
				}
				g.drawString(""+owner.hr+":"+owner.min+":"+owner.sec,85,38,20);
				}
		}
		/**
		 * Per-tick race update on the timer thread, called only while state is 10.
		 */
		public void scroll()
		{
			// A race canvas that has been painted 5 times and is now hidden pauses the game; while
			// paused this method changes nothing and asks for no repaint.
			if(!owner.gameCanvas.isShown() && owner.game1==5)
			{
				owner.checkPause=true;
			}
			else if(!owner.checkPause)
			{
				//*************************************SPEED*****************************
				if(owner.selection==3)
				{
					// Steering and speed change only while racing (3), so at the start lights and
					// in the pit the car cannot be driven.
					owner.spd();
				}
				//*************************************LAP TIME*****************************
				if(owner.selection > 2)
				{
					// ticks counts timer runs while selection > 2, which includes the pit stop
					// (4), so the lap clock keeps running in the pits. uscore counts seconds, one
					// for each 25 runs of 40 ms. Opponent counts stop once their distance passes
					// 1910.
					owner.ticks++;
					if(owner.ticks % 25 == 0)
					{
						owner.uscore++;
					}
					if(owner.opp1d <= 1910)
					{
						owner.opp1score++;
					}
					if(owner.opp2d <= 1910)
					{
						owner.opp2score++;
					}
					// Places use a 50-unit margin: the player counts as ahead of an opponent
					// unless more than 50 behind it. Example ud 100, opp1d 140, opp2d 160: 100 is
					// at least 90 but not at least 110, so place 2.
					if(owner.ud >= owner.opp1d-50 && owner.ud >= owner.opp2d-50)
					{
						owner.pos=1;
					}
					else if(owner.ud < owner.opp1d-50 && owner.ud < owner.opp2d-50)
					{
						owner.pos=3;
					}
					else
					{
						owner.pos=2;
					}                    
					if(owner.selection==2 || owner.selection==3)
					{
						// While an opponent is out of view (under 32 or 104 and more ahead) its
						// lane is set to the side away from the player: lane 2 if carx is under
						// 66, else lane 1. In view the lane stays fixed, so the player can steer
						// into it.
						if(owner.opp1d-owner.ud < 32 && owner.carx < 66)
						{
							owner.o1carx=2;
						}
						else if(owner.opp1d-owner.ud < 32 && owner.carx >= 66)
						{
							owner.o1carx=1;
						}
						else if(owner.opp1d-owner.ud >= 104 && owner.carx < 66)
						{
							owner.o1carx=2;
						}
						else if(owner.opp1d-owner.ud >= 104 && owner.carx >= 66)
						{
							owner.o1carx=1;
						}

						if(owner.opp2d-owner.ud < 32 && owner.carx < 66)
						{
							owner.o2carx=2;
						}
						else if(owner.opp2d-owner.ud < 32 && owner.carx >= 66)
						{
							owner.o2carx=1;
						}
						else if(owner.opp2d-owner.ud >= 104 && owner.carx < 66)
						{
							owner.o2carx=2;
						}
						else if(owner.opp2d-owner.ud >= 104 && owner.carx >= 66)
						{
							owner.o2carx=1;
						}
			//**************************************car crash***********************************
						if( owner.opp1d-owner.ud < 72 && owner.opp1d-owner.ud >= 32 &&
							((owner.carx < 60 && owner.o1carx==1) || (owner.carx > 80 && owner.o1carx==2)))
						{
							owner.speed=0;owner.s=0;owner.sfactor=-50;owner.carx=66;
						}
						else if(owner.opp2d-owner.ud < 72 && owner.opp2d-owner.ud >= 32 &&
							((owner.carx < 60 && owner.o2carx==1) || (owner.carx > 80 && owner.o2carx==2)))
						{
							owner.speed=0;owner.s=0;owner.sfactor=-50;owner.carx=66;
        	                                }
					}
					owner.time();
				}
				//*************************************OPPONENT*****************************
				if(owner.selection >=3 && (owner.ftw <= 36 || owner.lapno >= 2))
				{
	        	                owner.opp1tme++;
					if(owner.s < 9 && owner.opp1tme == owner.s+1)
					{
						owner.opp1tme=0;
						owner.opp1d++;
					}   
					else if(owner.opp1tme >= 3)
					{
						owner.opp1tme=0;
						owner.opp1d++;
					}
					owner.opp2tme++;
					if(owner.s < 9 && owner.opp2tme == owner.s+1)
					{
						owner.opp2tme=0;
						owner.opp2d++;
					}
					else if(owner.opp2tme >= 3)
					{
						owner.opp2tme=0;
						owner.opp2d++;
					}
				}
				repaint();          
			}
		}

		/**
		 * On the car and circuit screens left and right cycle carno through 0..2, and fire moves
		 * selection on, so fire on the circuit screen starts the lights. While racing a press sets
		 * the matching flag to 0 (held); key code -6 goes back to the menu with the race kept, so
		 * the menu offers Continue2play.
		 */
		public void keyPressed(int k)
		{
			if(owner.selection < 2 && !owner.checkPause)		//	car select and circuit screens
			{
				switch (getGameAction(k))
				{
					case LEFT:
						if(owner.selection==0)
						{
							owner.carno--;
							if(owner.carno < 0)
								owner.carno=2;
						}
						break;
					case RIGHT:
						if(owner.selection==0)
						{
							owner.carno++;
							if(owner.carno >= 3)
								owner.carno=0;
						}
						break;
					case FIRE:
						owner.selection++;
						break;
					default:
						break;
				}
			}
			else if(owner.selection==3 && !owner.checkPause)	//	racing
			{
				switch (getGameAction(k))
				{
					case UP:
						owner.top=0;
						break;
					case LEFT:
						owner.left=0;
						break;
					case RIGHT:
						owner.right=0;
						break;
					case DOWN:
						owner.bottom=0;
						break;
					default:
						if(k == -6)		//	back to the menu
						{
							// With state 2 the timer calls the menu update, so scroll() stops
							// running for this race until it is continued.
							owner.game1=0;
							owner.state=2;
							owner.display.setCurrent(owner.intro);
						}
						break;
				}
			}
		}

		/**
		 * Releases are ignored while paused, so a key let go during the pause still counts as held
		 * afterwards. The pause toggle below works on every race screen, including car choice.
		 */
		public void keyReleased(int k)
		{
			if(owner.selection==3)
			{
				switch (getGameAction(k))
				{
					case UP:
						if(!owner.checkPause)
							owner.top=1;
						break;
					case LEFT:
						if(!owner.checkPause)
							owner.left=1;
						break;
					case RIGHT:
						if(!owner.checkPause)
							owner.right=1;
						break;
					case DOWN:
						if(!owner.checkPause)
							owner.bottom=1;
						break;
					default:
						break;
				}
			}
			if(k == KEY_NUM0)		//	'0' toggles pause
			{
				owner.checkPause = !owner.checkPause;
				repaint();
			}
		}
	}
	//****************************************GAME OVER**************************************
	public static class Gameover extends FullCanvas
	{
		private final Formula777_N60 owner;

		public Gameover(Formula777_N60 obj)
		{
			owner=obj;
		}
		
		/**
		 * Result screen shown by End(), which makes a new instance for each race end; every paint
		 * reads the stored best, may store the new time, plays the tune and draws the reason.
		 */
		public void paint(Graphics g)
        	{
			// With no record the read returns 16129, so any finish below that is stored.
			// Empty-tank and wrecked ends are not stored, and clearing highscorecheck stops later
			// paints from storing again until PlayAgain() sets it.
			owner.fsc = owner.HighScoreDisplayDB();
			if((owner.uscore < owner.fsc || owner.HighScoreDisplayDB() ==0) && owner.wreck !=1 && owner.empty !=1 && owner.highscorecheck)
			{
				owner.HighScore(owner.uscore);
				owner.highscorecheck = false;
			}
	                owner.fsc = owner.HighScoreDisplayDB();
	                // The tune is started on each paint while sound is on (0).
	                if(owner.sound==0)
			{
				try{
					owner.sound2.play(1);}
					catch(Exception e)
				{	}
			}
			g.setColor(0<<16 | 0<<8 | 0);
			g.fillRect(0,0,owner.w,owner.h);      	//	whole screen color
			g.drawImage(owner.menubg,0,0,20);
			//****************************************FUEL TANK***********************************
			if(owner.empty ==1)
			{
				// Reasons are checked in order: empty tank, wrecked tyres, then place 1 for a win;
				// anything else is a loss.
				g.setColor(255<<16 | 255<<8 | 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Fuel Tank Empty",owner.w/2,owner.h/2,17);
				g.setColor(0<<16 | 0<<8 | 0);
				g.drawString("GAME OVER",7,owner.h-16,20);
				g.setColor(255<<16 | 204<<8);
				g.drawString("GAME OVER",5,owner.h-18,20);
			}
			//******************************************WRECKED***********************************
			else if(owner.wreck == 1)
			{
				g.setColor(255<<16 | 255<<8 | 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Tyres Wrecked",owner.w/2,owner.h/2,17);
				g.setColor(0<<16 | 0<<8 | 0);
				g.drawString("GAME OVER",7,owner.h-16,20);
				g.setColor(255<<16 | 204<<8);
				g.drawString("GAME OVER",5,owner.h-18,20);
			}
			//*****************************************WON*****************************************
			else if(owner.pos==1)
			{
				g.setColor(255<<16 | 255<<8 | 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("You Won!",owner.w/2,owner.h/2-59,17);
				g.drawString("LAP TIME "+owner.hr+":"+owner.min+":"+owner.sec,owner.w/2,owner.h/2-39,17);
	                        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.setColor(255<<16 | 204<<8);
				g.drawString("Great racing! Some good",5,owner.h/2-20,20);
				g.drawString("maneuvers & thrilling turns",5,owner.h/2-5,20);
				g.drawString("have taken you past the",5,owner.h/2+10,20);
				g.drawString("finish line. It's now time to",5,owner.h/2+25,20);
				g.drawString("submit your lap time to",5,owner.h/2+40,20);
				g.drawString("record your excellence.",5,owner.h/2+55,20);
			}
			//***********************************************LOST*******************************************
			else if(owner.pos!=1)
			{
				g.setColor(255<<16 | 255<<8 | 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("You Lost!",owner.w/2,owner.h/2-20,17);
					g.drawString("TIME TAKEN:",owner.w/2,owner.h/2+10,17);
				g.drawString(""+owner.hr+":"+owner.min+":"+owner.sec,owner.w/2,owner.h/2+30,17);
				g.setColor(0<<16 | 0<<8 | 0);
				g.drawString("GAME OVER",7,owner.h-16,20);
				g.setColor(255<<16 | 204<<8);
				g.drawString("GAME OVER",5,owner.h-18,20);
			}
		}
		/**
		 * Fire or key code -6 return to the menu; carno goes back to 0 and pos to 2, the values
		 * startApp() uses.
		 */
		public void keyPressed(int k) 
		{
			switch (getGameAction(k))
			{
				case FIRE:
				{
					owner.state=2;
					owner.wreck=0;
					owner.empty=0;
					owner.carno=0;
					owner.pos=2;                    
       	                        	owner.display.setCurrent(owner.intro);
				}
					break;
			}
		 	if( k == -6)
			{
				owner.state=2;
				owner.wreck=0;
				owner.empty=0;
				owner.carno=0;
				owner.pos=2;                    
       	                        	owner.display.setCurrent(owner.intro);
			}
		}
	} 


//*********************************CAR SELECTION**********************************
	public void selection0(Graphics g)
        {
            // Car choice screen: draws the car for carno, an arrow on each side (the right one
            // mirrored through DirectGraphics) and star rows from the ratings set in sran1(), e.g.
            // car 0 has 3, 5 and 2 stars.
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            g.drawImage(menubg,0,0,20);
            if(carno==0)
            {
		g.drawImage(carr,25,60,20);        //car
	    }
            else if(carno==1)
            {
		g.drawImage(carg,25,60,20);        //car
	    }
            else if(carno==2)
            {
		g.drawImage(carb,25,60,20);        //car
            }
            g.drawImage(arrow,7,75,20);
	    dg.drawImage(arrow,147,75,20,DirectGraphics.FLIP_HORIZONTAL);
            // Star i of a row is drawn while that rating is above i, so a rating of 3 draws stars
            // at x 85, 100 and 115 on its row.
            for(int i=0;i<5;i++)
            {
	        if(d1>i && carno==0)
                    g.drawImage(star,85+i*15,130,20);
	        if(t1>i && carno==0)
                    g.drawImage(star,40+i*15,150,20);
                if(p1>i && carno==0)
                    g.drawImage(star,85+i*15,170,20);

                if(d2>i && carno==1)
                    g.drawImage(star,85+i*15,130,20);
                if(t2>i && carno==1)
                    g.drawImage(star,40+i*15,150,20);
                if(p2>i && carno==1)
                    g.drawImage(star,85+i*15,170,20);

                if(d3>i && carno==2)
                    g.drawImage(star,85+i*15,130,20);
                if(t3>i && carno==2)
                    g.drawImage(star,40+i*15,150,20);
                if(p3>i && carno==2)
                    g.drawImage(star,85+i*15,170,20);
            }
            g.setColor(255<<16 | 255<<8 | 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	        g.drawString("Engine",3,110,20);
	        g.drawString("Performance",3,130,20);
	        g.drawString("Tyres",3,150,20);
	        g.drawString("Pitstop Team",3,170,20);
            g.drawString("Press Joystick",7,h-16,20);
	}

//****************************************CIRCUIT & WEATHER********************************
	public void selection1(Graphics g)
        {
            // The two opponents get the car indices not chosen, e.g. carno 1 gives 2 and 0. This
            // screen is passed before every race, so the opponent colours are set before the race
            // view draws them.
            if(carno==0)
            { o1carno=1; o2carno=2;}
            else if(carno==1)
            { o1carno=2; o2carno=0;}
            else if(carno==2)
            { o1carno=0; o2carno=1;}
            g.drawImage(menubg,0,0,20);
            g.drawImage(track,w/2-4,57,17);
            g.setColor(255<<16 | 255<<8 | 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            g.drawString("The 777 Circuit",w/2,h/2-55,17);
            g.drawString("WEATHER:",w/2,160,17);
            if(weather==0)
                g.drawString("Sunny Day",w/2,175,17);
            else if(weather==1)
                g.drawString("Stormy Drizzle",w/2,175,17);
            else if(weather==2)
                g.drawString("Slight Overcast",w/2,175,17);
            g.drawString("Press Joystick",7,h-16,20);
	}

//**********************************Signals**********************************************
	public void selection2(Graphics g)
        {
            // Start lights: the gantry slides down 5 px per paint from boxy -128 and stops at -3
            // after 25 paints; then signaltme counts paints. Lights turn red at signaltme 6, 16,
            // 26, 36 and 46, all go dark at 53, START shows from 46, the gantry rises 25 px per
            // paint from 54, and at 57 racing begins.
            if(boxy<-3 && signaltme<50)
                    boxy+=5;
            else
                    signaltme++;
            g.setColor(0<<16 | 0<<8 | 0);
            g.fillRect(56,boxy,2,111);
            g.fillRect(114,boxy,2,111);
            g.setColor(102<<16 | 102<<8 | 102);
            g.fillRect(15,boxy+107,145,17);
            g.setColor(153<<16 | 153<<8 | 153);     //light color
            g.drawRect(15,boxy+107,145,17);
            g.setColor(0<<16 | 0<<8 | 0);
            g.fillRect(15,boxy+124,145,24);
            g.setColor(153<<16 | 153<<8 | 153);     //light color
            g.drawRect(15,boxy+124,145,24);
            g.drawRect(44,boxy+124,29,24);
            g.drawRect(102,boxy+124,29,24);
            if(signaltme>5 && signaltme< 53)
            {
	        g.setColor(255<<16);
        	g.fillArc(22,boxy+128,15,15,0,360);
            }
            else
            {
	        g.setColor(102<<16 | 102<<8 | 102); // dark
        	g.fillArc(22,boxy+128,15,15,0,360);
            }
            if(signaltme>15 && signaltme< 53)
            {
	        g.setColor(255<<16);
        	g.fillArc(51,boxy+128,15,15,0,360);
            }
            else
            {
            	g.setColor(102<<16 | 102<<8 | 102); // dark
	        g.fillArc(51,boxy+128,15,15,0,360);
            }
            if(signaltme>25 && signaltme< 53)
            {
	        g.setColor(255<<16);
        	g.fillArc(80,boxy+128,15,15,0,360);
            }
            else
            {
	        g.setColor(102<<16 | 102<<8 | 102); // dark
        	g.fillArc(80,boxy+128,15,15,0,360);
            }
            if(signaltme>35 && signaltme< 53)
            {
	        g.setColor(255<<16);
        	g.fillArc(109,boxy+128,15,15,0,360);
            }
            else
            {
		g.setColor(102<<16 | 102<<8 | 102); // dark
	        g.fillArc(109,boxy+128,15,15,0,360);
            }
            if(signaltme>45 && signaltme< 53)
            {
		g.setColor(255<<16);
	        g.fillArc(138,boxy+128,15,15,0,360);
            }
            else
            {
	        g.setColor(102<<16 | 102<<8 | 102); // dark
		g.fillArc(138,boxy+128,15,15,0,360);
            }
            // Resetting signaltme and boxy here readies the gantry for the next start; vars11()
            // sets the same values.
            if(signaltme==57)
            {
                selection=3;
                signaltme=0;
		boxy=-128;
            }
            else if( signaltme > 45)
            {
                g.setColor(255<<16 | 255<<8 | 255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
                g.drawString("- - - START - - -",w/2,boxy+109,17);
                if(signaltme>53)
                    boxy-=25;
            }
	}

//****************************************Pit Stop**********************************************
	public void selection4(Graphics g)
        {
            // The PITSTOP banner takes a colour per carno, with the text colour chosen to contrast
            // with it.
            if(carno==0)
            {
                g.setColor(255<<16 | 255<<8 | 0);
		g.fillRect(0,186,w,20);
		g.setColor(0<<16 | 0<<8 | 0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.drawString("PITSTOP",w/2,190,17);
            }
            else if(carno==1)
            {
                g.setColor(51<<16 | 102<<8);
		g.fillRect(0,186,w,20);
		g.setColor(255<<16 | 255<<8 | 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.drawString("PITSTOP",w/2,190,17);
            }
            else if(carno==2)
            {
                g.setColor(51<<16 | 51<<8 | 204);
		g.fillRect(0,186,w,20);
		g.setColor(255<<16 | 255<<8 | 255);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.drawString("PITSTOP",w/2,190,17);
            }
            // The race gauges still show the levels from before the stop; only the Fuel and Tyre
            // bars below fill during it.
            g.setColor(200<<8);
            g.fillRect(10,19,20,10);         //left
            g.setColor(255<<16 | 255<<8 | 255);
            g.fillRect(10,oily,20,10);         //left
            g.setColor(255<<16 | 255<<8 | 0);
            g.fillRect(98,19,28,10);               //right
            g.setColor(255<<16);
            g.fillRect(98,tyrey,28,ht);               //right
            g.drawImage(pitstopbg,0,33,20);
            g.drawImage(drum,-9,30,20);
            g.drawImage(drum,57,30,20);
            g.drawImage(unit,0,0,20);        //panel
            for(int i=45;i<=81;i+=4)      //speed
            {
                g.drawImage(swh,i,20,20);
                if(s >(i-45)/4)
                    g.drawImage(sor,i,20,20);    //panel
            }
            // ftw drives the stop: from -90 it climbs 18 per paint with the car drawn at ftw,
            // reaching 36 after 7 paints; from 36 to 111 the car waits at x 36 with the crew and
            // both bars grow ftw-36 px (0 to 75), 1 per paint; above 111 it gains 11 per paint and
            // the car leaves, drawn at ftw-75.
            if(ftw<36)
            {
                ftw+=18;
                if(carno==0)
                    g.drawImage(carr,ftw,126,20);        //car
                else if(carno==1)
                    g.drawImage(carg,ftw,126,20);        //car
                else if(carno==2)
                    g.drawImage(carb,ftw,126,20);        //car
            }
            else
            {
                if(ftw>111)
                {
                    ftw+=10;
                if(carno==0)
                    g.drawImage(carr,ftw-75,126,20);        //car
                else if(carno==1)
                    g.drawImage(carg,ftw-75,126,20);        //car
                else if(carno==2)
                    g.drawImage(carb,ftw-75,126,20);        //car
                }
                else
                {
                if(carno==0)
                    g.drawImage(carr,36,126,20);        //car
                else if(carno==1)
                    g.drawImage(carg,36,126,20);        //car
                else if(carno==2)
                    g.drawImage(carb,36,126,20);        //car
                }
            }
            if(ftw<111)
            {
                if(carno==0)
                    g.drawImage(pitmanyellow,30,116,20);
                else if(carno==1)
                    g.drawImage(pitmangreen,30,116,20);
                else if(carno==2)
                    g.drawImage(pitmanblue,30,116,20);
            }
            if(pos==1)
            {
                g.drawImage(pos1,146,20,20);    //panel
            }
            else if(pos==2)
            {
                g.drawImage(pos2,146,20,20);
            }
            else if(pos==3)
            {
                g.drawImage(pos3,146,20,20);      //panel
            }
            g.setColor(255<<16 | 255<<8 | 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            g.drawString("Fuel",40,84,20);
            g.drawString("Tyre",40,98,20);
            g.setColor(0<<16 | 255<<8);
            if(ftw<111)
                g.fillRect(75,88,ftw-36,4);
            else
                g.fillRect(75,88,75,4);
            g.setColor(255<<16 | 255<<8 | 0);
            if(ftw<111)
                g.fillRect(75,102,ftw-36,4);
            else
                g.fillRect(75,102,75,4);
            g.setColor(0<<16 | 0<<8 | 0);
            g.drawRect(74,88,75,4);
            g.drawRect(74,102,75,4);
            if(ftw>=36)
            ftw+=1;
            // At ftw 200 the stop ends: full fuel and tyres, sfactor 285 for a fast exit, cvt 625
            // so the 610..624 pit window does not reopen this lap, and all keys released. ftw -90
            // readies the next stop and lets lap-1 opponents move again.
            if(ftw>=200)
            {
                selection=3;
                ftw=-90;
                sfactor=285;
                pitstopno=0;
                cvt=625;
                oily=9;
                tyrey=30;
                ht=2;
                left=1;
                right=1;
                top=1;
                bottom=1;
            }
	}

//************************************Background*****************************************
	public void bgg(Graphics g)
	{
            // Draws the race background back to front: striped ground and road (skipped once
            // gameend is 1), then sky over the top 132 px, the city strip and the fence. Anchor 20
            // is Graphics TOP|LEFT, 17 TOP|HCENTER and 24 TOP|RIGHT.
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            if(gameend!=1)
            {
		// The 24 stripes alternate black and white; each moves down s px per paint and is drawn
		// 3+s px high, so the ground scrolls faster at higher speed. A stripe below the screen is
		// put 3 px above its next neighbour; the last and first ones are handled after the loop
		// because they have no next element inside it.
		g.setColor(255<<16 | 255<<8 | 255);
                g.fillRect(0,0,w,h);            	//	whole screen color
                //****************************************RUNNING LINES********************************
		for(int i=0;i<=rdy.length-1;i++)
		{
	                if(i%2==0)
                        {
				g.setColor(0,0,0);
			}
	                else
	                {
				g.setColor(255,255,255);
			}
			rdy[i]=rdy[i]+s;			
			if(i>0 && i<rdy.length-1 && rdy[i] > h)
			{
				rdy[i]=rdy[i+1]-3;
			}
			g.fillRect(rdx[i],rdy[i],w,3+s);
		}
		if(rdy[rdy.length-1] > h)
		{
			rdy[rdy.length-1]=rdy[0]-3;
		}
		if(rdy[0] > h)
		{
			rdy[0]=rdy[1]-3;
		}
            }

            if(gameend!=1)
            {
		// dir picks the bend side and atme the image set: atme 0 or 1 uses set 1, 2 set 2, 3 set 3
		// and 4 or more set 4. Straights (dir 0) draw the straight road whatever atme is.
		if(dir==1) 				//	LEFT
		{
			if(atme <= 1)	
			{ 
				LeftRoad1(g); 
			} 
			else if(atme == 2) 
			{ 
				LeftRoad2(g); 
			} 
			else if(atme == 3) 
			{ 
				LeftRoad3(g); 
			} 
			else if(atme >= 4)
			{ 
				LeftRoad4(g); 
			}
		}
		else if (dir==2)             		//	right
		{
			if(atme <= 1)	
			{
				RightRoad1(g);
			}
			else if(atme == 2)
			{
				RightRoad2(g);
			}
			else if(atme == 3)
			{
				RightRoad3(g);
			}
			else if(atme >= 4)
			{
				RightRoad4(g);
			}
		}
		else if(dir==0)				//	road
		{
			DrawRoad(g); 
		}
	    }
		//***************************************weather*******************************************
            if(weather==0)				// sunny day
	    {
		// The sky is drawn after the road and covers the top 132 px of it.
		g.setColor(102<<16 | 179<<8 | 220);   
		g.fillRect(0,0,w,132);
	    }
	    else if(weather==1)				//	drizzle
	    {
		// cldtme cycles 0..40 once per paint; at 12, 13, 15 and 16 the sky brightens and lit
		// clouds plus the light image are drawn, giving a double flash every 41 paints.
		cldtme++;
		if(cldtme>40) cldtme=0;
	    	if(cldtme==12 || cldtme==13 || cldtme==15 || cldtme==16)		//	lightning flash
		{
			g.setColor(53<<16 | 136<<8 | 185);   
			g.fillRect(0,0,w,132);
			dg.drawImage(clight,skyx-50,45,20,DirectGraphics.FLIP_HORIZONTAL);
			g.drawImage(clight,skyx+18,40,20);
			dg.drawImage(clight,skyx+102,50,20,DirectGraphics.FLIP_HORIZONTAL);
			g.drawImage(clight,skyx+180,45,20);
			g.drawImage(light,73,21,20);
		}	                    
		else
		{
			g.setColor(57<<16 | 97<<8 | 134);   
			g.fillRect(0,0,w,132);
			dg.drawImage(cdark,skyx-50,45,20,DirectGraphics.FLIP_HORIZONTAL);
			g.drawImage(cdark,skyx+18,40,20);
			dg.drawImage(cdark,skyx+102,50,20,DirectGraphics.FLIP_HORIZONTAL);
	                g.drawImage(cdark,skyx+180,45,20);
		}
	    }
	    else if(weather==2)				//	overcast
	    {
		g.setColor(57<<16 | 97<<8 | 134);   
		g.fillRect(0,0,w,132);
		dg.drawImage(cdark,skyx-50,45,20,DirectGraphics.FLIP_HORIZONTAL);
		g.drawImage(cdark,skyx+18,40,20);
		dg.drawImage(cdark,skyx+102,50,20,DirectGraphics.FLIP_HORIZONTAL);
		g.drawImage(cdark,skyx+180,45,20);
	    }
		//***************************************background**************************************
	    if(cvt%4==0 && dir==0)
	    {
		// On straights the city drops 1 px on steps where cvt is a multiple of 4, and the fence
		// below likewise for multiples of 3, a small shake. Three city copies 295 apart and nine
		// fence copies 57 apart cover the ranges that curve() keeps cityx and fancex in.
		g.drawImage(bgs,cityx-295,28,20);
		g.drawImage(bgs,cityx,28,20);
		g.drawImage(bgs,cityx+295,28,20);
	    }
	    else
	    {
		g.drawImage(bgs,cityx-295,27,20);
	        g.drawImage(bgs,cityx,27,20);
		g.drawImage(bgs,cityx+295,27,20);
            }
	    if(cvt%3==0 && dir==0)
	    {
		//*****************************************fence******************************************
		g.drawImage(fance,fancex-114,126,20);
		g.drawImage(fance,fancex-57,126,20);
		g.drawImage(fance,fancex,126,20);
		g.drawImage(fance,fancex+57,126,20);
		g.drawImage(fance,fancex+114,126,20);
		g.drawImage(fance,fancex+171,126,20);
		g.drawImage(fance,fancex+228,126,20);
		g.drawImage(fance,fancex+285,126,20);
		g.drawImage(fance,fancex+342,126,20);
	    }
	    else
	    {
		g.drawImage(fance,fancex-114,125,20);
		g.drawImage(fance,fancex-57,125,20);
		g.drawImage(fance,fancex,125,20);
		g.drawImage(fance,fancex+57,125,20);
		g.drawImage(fance,fancex+114,125,20);
		g.drawImage(fance,fancex+171,125,20);
	        g.drawImage(fance,fancex+228,125,20);
	        g.drawImage(fance,fancex+285,125,20);
		g.drawImage(fance,fancex+342,125,20);
	    }
	}

//****************************************ROAD**********************************************
	public void DrawRoad(Graphics g)
	{
		// Straight road: the left pieces are anchored TOP|LEFT at x 0 and r12, r112 and r1112 are
		// repeated mirrored and anchored TOP|RIGHT at x w, so both sides match.
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		g.drawImage(r11,0,132,20);
		g.drawImage(r12,0,132,20);
		g.drawImage(r112,0,150,20);
		g.drawImage(r1112,0,172,20);
		dg.drawImage(r12,w,132,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r112,w,150,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r1112,w,172,24,DirectGraphics.FLIP_HORIZONTAL);
	}
	public void LeftRoad1(Graphics g)
	{
		// Left bends are the right-bend images mirrored: what RightRoad1 draws at the right edge
		// goes to the left edge flipped, and what it draws at the left edge goes to the right,
		// flipped.
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(r21,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r23,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r223,0,150,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r2223,0,172,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r22,w,132,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r222,w,150,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r2222,w,172,24,DirectGraphics.FLIP_HORIZONTAL);
	}
	public void LeftRoad2(Graphics g)
	{
		// Same mirroring as LeftRoad1 with the second image set; LeftRoad3 and LeftRoad4 follow
		// with sets 3 and 4.
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(r31,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r33,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r333,0,150,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r3333,0,172,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r32,w,132,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r332,w,150,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r3332,w,172,24,DirectGraphics.FLIP_HORIZONTAL);
	}
	public void LeftRoad3(Graphics g)
	{
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(r41,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r43,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r443,0,150,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r4443,0,172,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r42,w,132,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r442,w,150,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r4442,w,172,24,DirectGraphics.FLIP_HORIZONTAL);
	}
	public void LeftRoad4(Graphics g)
	{
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		dg.drawImage(r51,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r53,0,132,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r553,0,150,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r5553,0,172,20,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r52,w,132,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r552,w,150,24,DirectGraphics.FLIP_HORIZONTAL);
		dg.drawImage(r5552,w,172,24,DirectGraphics.FLIP_HORIZONTAL);
	}
	public void RightRoad1(Graphics g)
	{
		// Right bend with set 1, unmirrored: r21, r22, r222 and r2222 from the left edge, r23,
		// r223 and r2223 against the right edge; RightRoad2 to 4 repeat this with the other sets.
		g.drawImage(r21,0,132,20);
		g.drawImage(r22,0,132,20);
		g.drawImage(r222,0,150,20);
		g.drawImage(r2222,0,172,20);
		g.drawImage(r23,w,132,24);
		g.drawImage(r223,w,150,24);
		g.drawImage(r2223,w,172,24);
	}
	public void RightRoad2(Graphics g)
	{
		g.drawImage(r31,0,132,20);
		g.drawImage(r32,0,132,20);
		g.drawImage(r332,0,150,20);
		g.drawImage(r3332,0,172,20);
		g.drawImage(r33,w,132,24);
		g.drawImage(r333,w,150,24);
		g.drawImage(r3333,w,172,24);
	}
	public void RightRoad3(Graphics g)
	{
		g.drawImage(r41,0,132,20);
		g.drawImage(r42,0,132,20);
		g.drawImage(r442,0,150,20);
		g.drawImage(r4442,0,172,20);
		g.drawImage(r43,w,132,24);
		g.drawImage(r443,w,150,24);
		g.drawImage(r4443,w,172,24);
	}
	public void RightRoad4(Graphics g)
	{
		g.drawImage(r51,0,132,20);
		g.drawImage(r52,0,132,20);
		g.drawImage(r552,0,150,20);
		g.drawImage(r5552,0,172,20);
		g.drawImage(r53,w,132,24);
		g.drawImage(r553,w,150,24);
		g.drawImage(r5553,w,172,24);
	}

	public void turnpit(Graphics g)
	{
            // Draws track-side items over the road: the turn sign, the last-lap finish line and
            // FINISH banner, and the pit crew and cones. Their counters are advanced by curve(),
            // apart from blink, which advances here.
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            // turnno 1..6 picks sign frame turnno-1; turn_a 1 draws at rtx/rty, moving left, and
            // turn_a 2 draws mirrored at ltx/lty, moving right.
            if(turnno > 0 && turnno < 7 && turn_a != 0)
            {
        	if(turn_a==1)
                {
                    g.drawImage(tnr[turnno-1],rtx[turnno-1]-5,rty[turnno-1],20);
        	}
        	else if(turn_a==2)
                {
                    dg.drawImage(tnr[turnno-1],ltx[turnno-1]+5,lty[turnno-1],20,DirectGraphics.FLIP_HORIZONTAL);
        	}
            }
            // On lap 3 after step 630 the finish line grows: lineanim = cvt-630 picks a row, and
            // five lines, each 1 px lower and wider, give a 5 px band. Example cvt 633: row 3 from
            // x 41 to 143 at y 167.
            if(cvt>630 && lineanim < 9 && lapno==3)
            {
        	lineanim=cvt-630;
        	g.setColor(255<<16 | 255<<8 | 255);
        	g.drawLine(linestart[lineanim],liney[lineanim],lineend[lineanim],liney[lineanim]);
        	g.drawLine(linestart[lineanim]-1,liney[lineanim]+1,lineend[lineanim]+1,liney[lineanim]+1);
        	g.drawLine(linestart[lineanim]-2,liney[lineanim]+2,lineend[lineanim]+2,liney[lineanim]+2);
        	g.drawLine(linestart[lineanim]-3,liney[lineanim]+3,lineend[lineanim]+3,liney[lineanim]+3);
        	g.drawLine(linestart[lineanim]-4,liney[lineanim]+4,lineend[lineanim]+4,liney[lineanim]+4);
            }
            // From step 630 of lap 3 FINISH flashes, with its colours swapped on every fourth
            // paint.
            if(cvt>=630 && lapno==3)
	    {
		blink++;
		if(blink % 4 == 0)
		{
			g.setColor(255<<16 | 255<<8 | 255);
                        g.fillRect(w/2-30,h/2-20,65,20);
			g.setColor(0<<16 | 0<<8 | 0);
	                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("FINISH",w/2+5,h/2-15,17);
		}
		else
		{
			g.setColor(0<<16 | 0<<8 | 0);
	                g.fillRect(w/2-30,h/2-20,65,20);
			g.setColor(255<<16 | 255<<8 | 255);
	                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("FINISH",w/2+5,h/2-15,17);
		}
            }
            // Inside the pit window pitstopno (0..5) picks the crew frame and cone for this step.
            if(cvt>=610 && pitstopno < 6 && cvt < 625)
            {
        	g.drawImage(ps[pitstopno],psx[pitstopno]-5,psy[pitstopno],20);
        	g.drawImage(cone[pitstopno],conex[pitstopno],coney[pitstopno],20);
            }
	}

//**************************************OPPONENT************************************************
	public void opnt1(Graphics g)
        {
            // Places opponent 1 by its lead d = opp1d-ud in 8-unit bands from 32: band k =
            // (d-32)/8 picks loppx[k] or roppx[k] by lane. Bands 0-3 use image set 0, 4-5 set 3, 6
            // set 6 and 7-8 set 9. On bends the two far bands shift 16 and 31 px left (dir 1) or
            // right (dir 2) to follow the road. Example d 50: band 2, x 15 or 122, y 178.
            if(opp1d-ud < 40 && opp1d-ud >= 32)
            {
                if(o1carx==1)
                    g.drawImage(car[o1carno],loppx[0],194,20);
                else if(o1carx==2)
                    g.drawImage(car[o1carno],roppx[0],194,20);
            }
            else if(opp1d-ud < 48 && opp1d-ud >= 40)
            {
                if(o1carx==1)
                    g.drawImage(car[o1carno],loppx[1],186,20);
                else if(o1carx==2)
                    g.drawImage(car[o1carno],roppx[1],186,20);
            }
            else if(opp1d-ud < 56 && opp1d-ud >= 48)
            {
                if(o1carx==1)
                    g.drawImage(car[o1carno],loppx[2],178,20);
                else if(o1carx==2)
                    g.drawImage(car[o1carno],roppx[2],178,20);
            }
            else if(opp1d-ud < 64 && opp1d-ud >= 56)
            {
        	if(o1carx==1)
                    g.drawImage(car[o1carno],loppx[3],165,20);
        	else if(o1carx==2)
                    g.drawImage(car[o1carno],roppx[3],165,20);
            }
            else if(opp1d-ud < 72 && opp1d-ud >= 64)
            {
                if(o1carx==1)
                    g.drawImage(car[o1carno+3],loppx[4],160,20);
                else if(o1carx==2)
                    g.drawImage(car[o1carno+3],roppx[4],160,20);
            }
            else if(opp1d-ud < 80 && opp1d-ud >= 72)
            {
                if(o1carx==1)
                    g.drawImage(car[o1carno+3],loppx[5],152,20);
                else if(o1carx==2)
                    g.drawImage(car[o1carno+3],roppx[5],152,20);
            }
            else if(opp1d-ud < 88 && opp1d-ud >= 80)
            {
                if(o1carx==1)
                    g.drawImage(car[o1carno+6],loppx[6],145,20);
                else if(o1carx==2)
                    g.drawImage(car[o1carno+6],roppx[6],145,20);
            }
            else if(opp1d-ud < 96 && opp1d-ud >= 88)
            {
                if(dir==0)
                {
                    if(o1carx==1)
                	g.drawImage(car[o1carno+9],loppx[7],140,20);
                    else if(o1carx==2)
                	g.drawImage(car[o1carno+9],roppx[7],140,20);
                }
                else if(dir==1)		//	left
                {
                    if(o1carx==1)
                	g.drawImage(car[o1carno+9],loppx[7]-16,140,20);
                    else if(o1carx==2)
                	g.drawImage(car[o1carno+9],roppx[7]-16,140,20);
                }
                else if(dir==2)		//	right
                {
                    if(o1carx==1)
                	g.drawImage(car[o1carno+9],loppx[7]+16,140,20);
                    else if(o1carx==2)
                	g.drawImage(car[o1carno+9],roppx[7]+16,140,20);
                }
            }
            else if(opp1d-ud < 104 && opp1d-ud >= 96)
            {
                if(dir==0)
                {
                    if(o1carx==1)
                	g.drawImage(car[o1carno+9],loppx[8],134,20);
                    else if(o1carx==2)
                	g.drawImage(car[o1carno+9],roppx[8],134,20);
                }
                else if(dir==1)		//	left
                {
                    if(o1carx==1)
                	g.drawImage(car[o1carno+9],loppx[8]-31,134,20);
                    else if(o1carx==2)
                	g.drawImage(car[o1carno+9],roppx[8]-31,134,20);
                }
                else if(dir==2)		//	right
                {
                    if(o1carx==1)
                	g.drawImage(car[o1carno+9],loppx[8]+31,134,20);
                    else if(o1carx==2)
                	g.drawImage(car[o1carno+9],roppx[8]+31,134,20);
                }
            }
	}
	/**
	 * Same placement as opnt1 for opponent 2, using opp2d, o2carx and o2carno.
	 */
	public void opnt2(Graphics g)
        {
            if(opp2d-ud < 40 && opp2d-ud >= 32)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno],loppx[0],194,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno],roppx[0],194,20);
            }
            else if(opp2d-ud < 48 && opp2d-ud >= 40)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno],loppx[1],186,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno],roppx[1],186,20);
            }
            else if(opp2d-ud < 56 && opp2d-ud >= 48)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno],loppx[2],178,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno],roppx[2],178,20);
            }
            else if(opp2d-ud < 64 && opp2d-ud >= 56)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno],loppx[3],165,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno],roppx[3],165,20);
            }
            else if(opp2d-ud < 72 && opp2d-ud >= 64)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno+3],loppx[4],160,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno+3],roppx[4],160,20);
            }
            else if(opp2d-ud < 80 && opp2d-ud >= 72)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno+3],loppx[5],152,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno+3],roppx[5],152,20);
            }
            else if(opp2d-ud < 88 && opp2d-ud >= 80)
            {
                if(o2carx==1)
                    g.drawImage(car[o2carno+6],loppx[6],145,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno+6],roppx[6],145,20);
            }
            else if(opp2d-ud < 96 && opp2d-ud >= 88)
            {
                if(dir==0)
                {
                if(o2carx==1)
                    g.drawImage(car[o2carno+9],loppx[7],140,20);
                else if(o2carx==2)
                    g.drawImage(car[o2carno+9],roppx[7],140,20);
                }
                else if(dir==1)		//	left
                {
                    if(o2carx==1)
                	g.drawImage(car[o2carno+9],loppx[7]-16,140,20);
                    else if(o2carx==2)
                	g.drawImage(car[o2carno+9],roppx[7]-16,140,20);
                }
                else if(dir==2)		//	right
                {
                    if(o2carx==1)
                	g.drawImage(car[o2carno+9],loppx[7]+16,140,20);
                    else if(o2carx==2)
                	g.drawImage(car[o2carno+9],roppx[7]+16,140,20);
                }
            }
            else if(opp2d-ud < 104 && opp2d-ud >= 96)
            {
                if(dir==0)
                {
                    if(o2carx==1)
                	g.drawImage(car[o2carno+9],loppx[8],134,20);
                    else if(o2carx==2)
                	g.drawImage(car[o2carno+9],roppx[8],134,20);
                }
                else if(dir==1)		//	left
                {
                    if(o2carx==1)
                	g.drawImage(car[o2carno+9],loppx[8]-31,134,20);
                    else if(o2carx==2)
                	g.drawImage(car[o2carno+9],roppx[8]-31,134,20);
                }
                else if(dir==2)		//	right
                {
                    if(o2carx==1)
                	g.drawImage(car[o2carno+9],loppx[8]+31,134,20);
                    else if(o2carx==2)
                	g.drawImage(car[o2carno+9],roppx[8]+31,134,20);
                }
            }
        }

//***************************************DUST*****************************************
	public void dust(Graphics g)
        {
            // Off-road dust and tyre wear: left of x 0 or right of 132 above sfactor 2, the dust
            // picture alternates mirrored with cvt parity and damage rises by 1. Each time damage
            // reaches a multiple of 15 the tyre gauge loses a step, and tyrey 18 ends the race as
            // wrecked; spd() also adds 2 to damage per tick off road.
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
            if(carx <= -1 && sfactor>2)        //off the road, tyres wear
            {
        	if(cvt%2==0)
                    g.drawImage(dust,carx+5,cary+15,20);
        	else
                    dg.drawImage(dust,carx+3,cary+16,20,DirectGraphics.FLIP_HORIZONTAL);
        	damage++;
        	if(damage%15==0)
        	{
                    tyrey--;ht++;
                    if(tyrey==18)
                    {
			wreck=1;
                        gameend=1;
			End();
                    }
        	}
            }
            else if(carx >= 133 && sfactor>2)
            {
        	if(cvt%2==0)
                    g.drawImage(dust,carx+20,cary+15,20);
        	else
                    dg.drawImage(dust,carx+24,cary+16,20,DirectGraphics.FLIP_HORIZONTAL);
        	damage++;
        	if(damage%15==0)
        	{
                    tyrey--;ht++;
                    if(tyrey==18)
                    {
			wreck=1;
                        gameend=1;
			End();
                    }
        	}
            }
            else if(sfactor <-5)
            {
        	// sfactor below -5 comes from the crash in scroll(); dust is then drawn at both sides
        	// of the car.
        	if(sfactor%2==0)
        	{
                    g.drawImage(dust,carx+5,cary+15,20);
                    g.drawImage(dust,carx+20,cary+16,20);
        	}
        	else
        	{
                    dg.drawImage(dust,carx+3,cary+15,20,DirectGraphics.FLIP_HORIZONTAL);
                    dg.drawImage(dust,carx+24,cary+16,20,DirectGraphics.FLIP_HORIZONTAL);
        	}
            }
        }

	/**
	 * Ends the race: state 15 makes the timer call the menu update instead of scroll(), so racing
	 * stops; game 0 with gameend 1 makes the menu offer Play Again. curve() returns right after
	 * calling it.
	 */
	public void End()
	{
        state=15;
	game=0;
	game1=0;
	    gameend=1;
            gameover = new Gameover(this);
            display.setCurrent(gameover);
	}
	
//**************************************SPEED***************************************
	public void spd()
        {
            // One tick of driving from the key flags (0 = held); only the first held key in the
            // order left, right, up, down acts. Steering moves 3 px, and from 66 it stops at -3
            // and 135. Holding up adds 3 per tick while s is 0 and 1 after, up to 286: from a stop
            // 16 ticks reach 48 and s 1.
            if(!checkPause)
            {
		if(left==0)
		{
			if(carx > -1)
        			carx-=3;
        	}
		else if(right==0)
		{
			if(carx < 135)
        			carx+=3;
             	}
		else if(top==0)
		{
			if(s > 0 && sfactor < 286)
			{
        			sfactor+=1;
       			}
	                if(s==0)
	                sfactor+=3;
        	}
	             	else if(bottom==0)
		{
			if(sfactor > 0)
        			sfactor-=1;
		}
		 //*****************off the road****************
        	if((carx <= -1 || carx >= 133) && sfactor>0)
        	{
        		// Off the road (carx -1 or less, or 133 or more) costs 2 speed and 2 damage per
        		// tick while moving.
        		sfactor-=2;
        		damage+=2;
        	}
            
		// s is the speed step (0..9, shown as lights) and speed the track rate used by paint
		// (0..5); bands are 30 wide from 45. Example sfactor 150: s 4 and speed 3, so the track
		// moves every third paint.
		if(sfactor <= 45)       //      speed step from speed factor
        	{
        		s=0;speed=0;
        	}
   		else if(sfactor > 45 && sfactor < 75)
        	{
        		s=1;speed=1;
        	}
       		else if(sfactor >= 75 && sfactor < 105)
        	{
        		s=2;speed=1;
        	}
    		else if(sfactor >= 105 && sfactor < 135)
        	{
        		s=3;speed=2;
        	}
		else if(sfactor >= 135 && sfactor < 165)
		{
        		s=4;speed=3;
        	}
		else if(sfactor >= 165 && sfactor < 195)
		{
        		s=5;speed=3;
        	}
		else if(sfactor >= 195 && sfactor < 225)
		{
        		s=6;speed=3;
        	}
		else if(sfactor >= 225 && sfactor < 255)
		{
        		s=7;speed=4;
        	}
		else if(sfactor >= 255 && sfactor < 285)
		{
        		s=8;speed=4;
        	}
		else if(sfactor >= 285)
		{
        		s=9;speed=5;
        	}
            
		// With up released the car loses 1 per tick; holding down then loses another 1, 2 in all.
		// The clamp below keeps sfactor from leaving this method negative.
		if(top==1)
                    {
                    sfactor-=1;
                    }
		if(sfactor < 0)
                    {
		    sfactor=0;
                    }
            }
	}
	
	public void sran1()
	{
	// Runs once, from the GameCanvas constructor while checkPause is still false: fixes each car's
	// three ratings (suffix 1, 2, 3 for carno 0, 1, 2) and rolls weather 0..2 from a new Random.
	// nextInt() may be negative, so the remainder's sign is removed.
	if(!checkPause)
	{
		d1=3;
		d2=2;
		d3=5;
		t1=5;
		t2=3;
		t3=3;
		p1=2;
		p2=5;
		p3=2;
            mRandom = new Random();
            weather=mRandom.nextInt()%3;
            if(weather<0)
                weather=-weather;
	}
	}

	public void time()
	{
	   // Splits uscore seconds into clock fields: 3725 gives sec 5 and min 62, then hr 1 and min
	   // 2. hr is written only when there is a full hour, so callers set it to 0 first, as state
	   // 10 does.
	   sec = uscore % 60;
           min = uscore / 60;
           if (min>=60)
           {
            hr = min/60;
            min = min % 60;
           }
	}

	public void curve()
	{
		// One track step: cvt counts steps within the lap (up to 638) and ud the player's total
		// distance. Fuel and tyres each lose a step when cvt is a multiple of 85, seven times per
		// lap: without a pit stop oily ends lap 1 at 16 and reaches 19 at step 255 of lap 2,
		// ending the race.
		if(!checkPause)
        {
		cvt++;
		ud++;
	      if(cvt % 85 == 0)
          {
                oily++;
                if(oily == 19)
                {
			empty=1;
                    gameend=1;
			End();
			return;
                }
            }
            if(cvt % 85 == 0)
		    {
	            	tyrey--;ht++;
	                if(tyrey == 18)
	                {
				wreck=1;
	       		     gameend=1;
				End();
				return;
	                }
			}

            // Track layout by step: straights, right bends, 4-step straightening after each bend,
            // and left bends. On straights atme cycles 0..2; in a bend it climbs by 1 and is set
            // to 6 at 9 or on the bend's last step, keeping the tightest set; straightening counts
            // it 5, 4, 3 and then jumps from 2 to 0, while dir keeps the bend's value.
            if((cvt < 120 || (cvt>=168 && cvt<213)|| (cvt >= 228 && cvt<288) || (cvt>=337 && cvt<347) ||
		  (cvt >= 385 && cvt<430) || (cvt>=456 && cvt<471) || (cvt >= 486 && cvt<497) || (cvt>=527 && cvt<557) ||
		  (cvt >= 594 && cvt<639)))
        	{
        		dir=0;								//	STRAIGHT DRIVE
        		atme++;
			if(atme==3)
        			atme=0;
			// turn_a starts a turn sign ahead of a bend; 107 is 13 steps before the right bend at
			// 120.
			if(cvt==107||cvt==275||cvt==417||cvt==544)
        		{turn_a=1;}
			else if(cvt==200||cvt==334||cvt==458||cvt==484)
        		{turn_a=2;}
			else if(cvt==170||cvt==350||cvt==465||cvt==540)
			{
				whichmob=1;cntmob=0;
	        	}
			else if(cvt==240||cvt==395||cvt==495||cvt==600)
			{
				whichmob=2;cntmob=0;
        		}

		}
		if((cvt>=120 && cvt<164) || (cvt>=288 && cvt<333)||(cvt>=430 && cvt<452)||(cvt>=557 && cvt<590))
        	{
        		dir=2;								//	RIGHT TURN
        		atme++;
			if(atme==9 || cvt == 163 || cvt == 332 || cvt == 451 || cvt == 589)
			{					        	
				atme=6;
			}
		}
        	if((cvt>=164 && cvt<168) || (cvt>=224 && cvt<228)||(cvt>=333 && cvt<337)||(cvt>=381 && cvt<385)||(cvt>=452 && cvt<456)||(cvt>=482 && cvt<486)||(cvt>=523 && cvt<527)||(cvt>=590 && cvt<594))
        	{
        		atme--;							//	curve straightening out
			if(atme==2)
			{				        	
				atme=0;
			}
		}
		if((cvt>=213 && cvt<224)||(cvt>=347 && cvt<381)||(cvt>=471 && cvt<482)||(cvt>=497 && cvt<523))
           {
        		dir=1;								//	LEFT TURN
	        	atme++;
			if(atme==9 || cvt == 223 || cvt == 380 || cvt == 481 || cvt == 522)
			{					        	
				atme=6;
			}
		}                    
		// Step 638 ends a lap: laps 1 and 2 restart at cvt 0 with a new pit window, and lap 3 ends
		// the race, where pos decides win or loss.
		if(cvt == 638 && lapno < 3)			//       	lap count
		{
			lapno++;
			cvt=0;
			pitstopno=0;
		}
		else if(cvt == 638 && lapno ==3)	//	game over
		{
			gameend=1;
			End();
			return;
		}
		// Bends push the car outward 3 px per step (a left bend pushes it right) and scroll the
		// city by 4 px, the fence by 10 px and, every other step, the sky by 1 px; each offset
		// wraps back into a fixed range so the repeated images keep covering the screen.
		if(dir==1)			//      left turn for curve
        	{
        		if(carx<135)
        			carx+=3;
	        	cityx+=4;
        		if(cityx>295) cityx=0;
	        	fancex+=10;
        		if(fancex>-58) fancex=-114;
                        if(cvt%2==0)
	            	{
		        	skyx+=1;
        			if(skyx>176) skyx=0;
	            	}
                }
        	else if(dir==2)		//      right turn for curve
        	{
        		if(carx>0)
        			carx-=3;
	        	cityx-=4;
        		if(cityx<0) cityx=295;
	        	fancex-=10;
        		if(fancex<-170) fancex=-114;
                        if(cvt%2==0)
	            	{
				skyx-=1;
        			if(skyx<0) skyx=176;
			}
		}
		// Sign frames advance one per track step; after frame 6, turnno and turn_a go back to 0.
		if(turnno < 7 && turn_a !=0)
		{
			turnno++;
			if(turnno==7)
			{
	        	turnno=0;turn_a=0;
			}
		}
	}
	}

//((((((((((((((((((((((((((((((((((((((((((((((((((((((((((High Score)))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
	static final String DBNAME = "Formula777";
	/**
	 * true lets the next Gameover paint store the time once; PlayAgain() sets it again for the
	 * next race.
	 */
	public boolean highscorecheck = true;
    public boolean highscoretext = false;
	static final String DBNAME1 = "Formula777";
	/**
	 * Set by the 0 key and by scroll() when the race canvas is hidden, cleared when state 10 is
	 * painted; most race updates do nothing while it is set.
	 */
	public boolean checkPause;
	public boolean avgcheck = false;

	/**
	 * Stores MS seconds as the best time: quot = MS/127 and rem = MS%127 become a two-byte record,
	 * e.g. 300 gives 2 and 46, read back as 2*127+46. The store is deleted and recreated first, so
	 * the new record is its only one and gets ID 1, which HighScoreDisplayDB() reads. Both parts
	 * fit a signed byte while MS is below 16256; record store errors end the write silently.
	 */
	public void HighScore(int MS) 
	{
	    RecordStore myRecordStore = null;  
        byte[] myRecord = new byte[2]; 
   	    // Find the high score.
        try 
        {
	    	myRecordStore = RecordStore.openRecordStore(DBNAME, true); 
			try 
			{				
				myRecord = myRecordStore.getRecord(1);	
	    	} 
                catch (InvalidRecordIDException ex) 
                {
				// No recorded scores. The high score is 0.
				myRecord[0] = 0; myRecord[1] = 0;
	    	}
			int current = (myRecord[0] * SCORE_DIV) + myRecord[1];
			int quot = MS/SCORE_DIV;

			int rem = MS%SCORE_DIV;

			myRecordStore.closeRecordStore(); 
			myRecordStore = null;  
			// Write the new high score.
			RecordStore.deleteRecordStore(DBNAME);
			myRecordStore = RecordStore.openRecordStore(DBNAME, true); 
			byte[] highscore = new byte[2]; 
			highscore[0] = (byte)quot;
			highscore[1] = (byte)rem;
			myRecordStore.addRecord(highscore, 0, highscore.length);
			myRecordStore.closeRecordStore();	
		}
		catch (RecordStoreException ex) 
		{
		}
	}

	/**
	 * Reads record 1 and rebuilds seconds as byte0*127+byte1; with no record yet, or on any other
	 * record store error, it returns 16129. Opening with create true makes an empty store when
	 * none exists.
	 */
	public int HighScoreDisplayDB( ) 
 	{
		RecordStore myRecordStore = null;  
        byte[] myRecord = new byte[2]; 
		// Find the high score.
		try 
		{
		    myRecordStore = RecordStore.openRecordStore(DBNAME, true);			
			try 
			{ 
        			myRecord = myRecordStore.getRecord(1);				
				myRecordStore.closeRecordStore();
				myRecordStore = null;
                return (myRecord[0] * SCORE_DIV) + myRecord[1];	
			}
			catch (InvalidRecordIDException ex) 
			{
				// No recorded scores yet.
				myRecord[0] = 0; 
				myRecordStore.closeRecordStore(); 
			    myRecordStore = null; 
				return 16129;
			}
		} catch (RecordStoreException ex) {  }  
		return 16129;
	}

    //))))))))))))))))))))))))))))))))))))))))))))))))))))))High Score))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))
	 public static Sound loadSound(MIDlet midlet, String name, byte[] soundBuffer) 
	{
		// Reads a tone resource with one read() of up to soundBuffer.length bytes and copies
		// exactly the bytes read into a new array, since the buffer is shared by both loads. Any
		// exception, including a missing resource, is printed and gives null.
		int len = 0;
		try {

 			DataInputStream is = new DataInputStream(midlet.getClass().getResourceAsStream(name));
			
			len = is.read(soundBuffer);

			byte[] soundData = new byte[len];
			System.arraycopy(soundBuffer, 0, soundData, 0, soundData.length);
			Sound sound = new Sound(soundData,Sound.FORMAT_TONE);
			is.close();
			return sound;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

//+++++++++++++++++++++++++++++++++++++++++PLAY AGAIN++++++++++++++++++++++++++++++++++++++++++++
		public void PlayAgain()
        {
		// Called from state 10 when the last race ended: reopens best-time saving, returns to car
		// choice and resets the race fields.
		highscorecheck = true;
		highscoretext = false;
            selection=0;
	    vars11();
	}

	public void vars11()
        {
		// Resets every per-race field to its start value; called by startApp() and PlayAgain().
		// The screen size is fixed at 176x208 here and all layouts read w and h.
		dir=0;skyx=0;cityx=0;fancex=0;atme=0;cvt=0;
            	carx=66; cary=178; left=1;right=1;
            	top=1;bottom=1;
// car animation
		sfactor=0;speed=0;

		speed_tme=5;gamePaint=0;
		signaltme=0;
            	boxy=-128;

	        s=0;
// tank facility
		oily=9;
		tyrey=30;
		ht=2;
		damage=0;
		cldtme=0;
		turn_a=0;
		lapno=1; 
		pitstopno=0;ftw=-90;		
// finish line animation
		lineanim=0;
                game=0;
                gameend=0;
                // opp1d 90 puts opponent 1 in view ahead at the start (band 7), opp2d -75 starts
                // opponent 2 behind, and lanes 2 and 1 put them on opposite sides.
                opp1tme=0;opp2tme=0;opp1d=90;opp2d=-75;ud=0;
		o1carx=2;o2carx=1;
		turnno=0;
		whichmob=0;cntmob=0;

// menu selection box
		selectx=27;selecty=25;
	        w=176;
                h=208;
		count=0;	//	reload
// menu
		up=0; down=0; fire=0;
	
		// Stripes go back to their start positions from rdy1, since bgg() moves rdy during a race.
		for(int i=0;i<rdy.length;i++)
		{
			rdy[i]=rdy1[i];		//	shifting running lines
		}
    }

    public void startApp()
    {
	// A resume after pauseApp() calls this again; the timer and the race already run, so only
	// the first call sets them up.
	if(started)
	{
		return;
	}
	started=true;
	try	    {
		// Images load in order; an exception is ignored and leaves the images after it null.
		loading = Image.createImage("/loading.gif");
		imgintro = Image.createImage("/intro.gif");
		imgjoy = Image.createImage("/joystick.png");
		bgs = Image.createImage("/bgs.gif");
		fance = Image.createImage("/fance.gif");
		car[0] = Image.createImage("/carback1r.gif");
		car[1] = Image.createImage("/carback1g.gif");
		car[2] = Image.createImage("/carback1b.gif");
		car[3] = Image.createImage("/carback2r.gif");
		car[4] = Image.createImage("/carback2g.gif");
		car[5] = Image.createImage("/carback2b.gif");
		car[6] = Image.createImage("/carback3r.gif");
		car[7] = Image.createImage("/carback3g.gif");
		car[8] = Image.createImage("/carback3b.gif");
		car[9] = Image.createImage("/carback4r.gif");
		car[10] = Image.createImage("/carback4g.gif");
		car[11] = Image.createImage("/carback4b.gif");
                                             
	    	ps[0] = Image.createImage("/p1.gif");		//	pitstop
	    	ps[1] = Image.createImage("/p2.gif");
	    	ps[2] = Image.createImage("/p3.gif");
	    	ps[3] = Image.createImage("/p4.gif");
	    	ps[4] = Image.createImage("/p5.gif");
	    	ps[5] = Image.createImage("/p6.gif");

	    	tnr[0] = Image.createImage("/turn6.gif");	//	turn right-left
	    	tnr[1] = Image.createImage("/turn5.gif");
	    	tnr[2] = Image.createImage("/turn4.gif");
	    	tnr[3] = Image.createImage("/turn3.gif");
	    	tnr[4] = Image.createImage("/turn2.gif");
	    	tnr[5] = Image.createImage("/turn1.gif");

	    	drum = Image.createImage("/drum.gif");
	    	cone[0] = Image.createImage("/rd3.gif");	//	road cone
	    	cone[1] = Image.createImage("/rd3.gif");
	    	cone[2] = Image.createImage("/rd2.gif");
	    	cone[3] = Image.createImage("/rd2.gif");
	    	cone[4] = Image.createImage("/rd1.gif");
	    	cone[5] = Image.createImage("/rd1.gif");

		arrow = Image.createImage("/arrow.gif");
		carr = Image.createImage("/carr.gif");
		carb = Image.createImage("/carb.gif");
		carg = Image.createImage("/carg.gif");
		star = Image.createImage("/star.gif");
		menubg = Image.createImage("/menu.gif");
		dust = Image.createImage("/dust.gif");
		track = Image.createImage("/track.gif");
		unit = Image.createImage("/unit.gif");
		sor = Image.createImage("/sor.gif");
		swh = Image.createImage("/swh.gif");
		clight = Image.createImage("/cloudlight.gif");
		cdark = Image.createImage("/clouddark.gif");
		light = Image.createImage("/light.png");
		pitstopbg = Image.createImage("/pitstopbg.gif");
		pitmanyellow = Image.createImage("/pitmanyellow.gif");
		pitmanblue = Image.createImage("/pitmanblue.gif");
		pitmangreen = Image.createImage("/pitmangreen.gif");		
		pos1 = Image.createImage("/pos1.gif");
		pos2 = Image.createImage("/pos2.gif");
		pos3 = Image.createImage("/pos3.gif");

		r11 = Image.createImage("/r1a.gif");
		r12 = Image.createImage("/r1g.gif");

		r112 = Image.createImage("/r11g.gif");
		r1112 = Image.createImage("/r111g.gif");

		r21 = Image.createImage("/r2a.gif");
		r22 = Image.createImage("/r2gl.gif");
		r222 = Image.createImage("/r22gl.gif");
		r2222 = Image.createImage("/r222gl.gif");
		r23 = Image.createImage("/r2gr.gif");
		r223 = Image.createImage("/r22gr.gif");
		r2223 = Image.createImage("/r222gr.gif");

		r31 = Image.createImage("/r3a.gif");
		r32 = Image.createImage("/r3gl.gif");
		r332 = Image.createImage("/r33gl.gif");
		r3332 = Image.createImage("/r333gl.gif");

		r33 = Image.createImage("/r3gr.gif");
		r333 = Image.createImage("/r33gr.gif");
		r3333 = Image.createImage("/r333gr.gif");
		
		r41 = Image.createImage("/r4a.gif");
		r42 = Image.createImage("/r4gl.gif");
		r442 = Image.createImage("/r44gl.gif");
		r4442 = Image.createImage("/r444gl.gif");

		r43 = Image.createImage("/r4gr.gif");
		r443 = Image.createImage("/r44gr.gif");
		r4443 = Image.createImage("/r444gr.gif");

		r51 = Image.createImage("/r5a.gif");
		r52 = Image.createImage("/r5gl.gif");
		r552 = Image.createImage("/r55gl.gif");
		r5552 = Image.createImage("/r555gl.gif");

		r53 = Image.createImage("/r5gr.gif");
		r553 = Image.createImage("/r55gr.gif");
		r5553 = Image.createImage("/r555gr.gif");
		}  catch (Exception e) {  }

	// The menu starts on item 1 with car 0; vars11() sets w and h before the first paint that
	// reads them.
	selectno=1;
	carno=0;
	pos=2;
	vars11();
	// First tick at once, then every 40 ms; state is still 0, so the ticks run the loading screen.
	timer.schedule(mover, 0L, 40L);
	sound1.setGain(100);
	sound2.setGain(100);
	display.setCurrent(intro);
    }

    /**
     * Nothing is stopped here: the timer keeps ticking, and a race whose canvas has been painted 5
     * times pauses itself in scroll() once that canvas is hidden.
     */
    public void pauseApp()
    {
    }

    /**
     * Called from the exit state just before notifyDestroyed(); it releases nothing.
     */
    public void destroyApp(boolean unconditional)
    {
    }

    /**
     * Sound events are ignored.
     */
    public void soundStateChanged(Sound sound, int event)
	{
    }

	public Formula777_N60()
	{   
		// The canvases are built before startApp() runs, and GameCanvas's constructor also calls
		// sran1(); startApp() later shows intro on this Display.
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		gameover = new Gameover(this);		display=Display.getDisplay(this);
	}

}
