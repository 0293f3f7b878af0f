/*
 * Static 2D geometry helpers on float points: distances, rotation about the origin, direction
 * angles, perpendicular feet, segment crossing and ray-casting point-in-polygon tests, which
 * polyCross repeats in both directions.
 */
package com.jalnoza.planes;

public class Matic {
	
	
	public static class MPoint{
		public float x, y;

		public MPoint(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void setXY(float x, float y){
			this.x = x;
			this.y = y;
		}
	}
	
	public static class MVector{
		public float dx, dy;

		public MVector(float x1, float y1, float x2, float y2) {
			dx = x2-x1;
			dy = y2-y1;
		}
		
	}
	
	/**
	 * Foot of the perpendicular from p2 onto line p–p1: pp2 is p2 shifted by p→p1 turned 90°, and
	 * r is where p2→pp2 meets that line. Example p=(0,0), p1=(10,0), p2=(3,4): pp2=(3,14), r=-0.4,
	 * result (3,0). If p equals p1 the float division is 0/0 and the result is NaN.
	 */
	public static MPoint perpendicular(MPoint p, MPoint p1, MPoint p2){
		MPoint result = new MPoint(0, 0);
		MPoint pp2 = new MPoint(0, 0);
		
		pp2.x = p2.x - (p1.y - p.y);
		pp2.y = p2.y + (p1.x - p.x);
		
		double r = ((p2.x - p.x) * (p1.y - p.y) - (p1.x - p.x) * (p2.y - p.y)) / 
					((p1.x - p.x) * (pp2.y - p2.y) - (pp2.x - p2.x) * (p1.y - p.y));
		
		result.x = (float)(p2.x + (pp2.x - p2.x) * r);
		result.y = (float)(p2.y + (pp2.y - p2.y) * r);
		
		return result;
	}
	
	/**
	 * True when p lies in the box spanned by p1 and p2, edges included, in either corner order.
	 */
	public static boolean pointZone(MPoint p, MPoint p1, MPoint p2){
		boolean

		z1 = (p.x >= p1.x) && (p.x <= p2.x) || (p.x <= p1.x) && (p.x >= p2.x),
		z2 = (p.y >= p1.y) && (p.y <= p2.y) || (p.y <= p1.y) && (p.y >= p2.y);
		
		return (z1 && z2)?true:false;
		
	}	
	
	public static float dlina(MPoint p1, MPoint p2){
		return (float) (Math.sqrt((p1.x-p2.x)*(p1.x-p2.x) + (p1.y-p2.y)*(p1.y-p2.y)));
	}
	
	public static float dlina(float x1, float y1, float x2, float y2){
		return dlina(new MPoint(x1, y1), new MPoint(x2, y2));
	}	
	
	/**
	 * Rotates about the origin by angle radians; π/2 maps (1,0) to (0,-1), the same sense in which
	 * angleVector measures angles.
	 */
	public static MPoint rotate(MPoint p, float angle){
		MPoint result = new MPoint(0, 0);
		
		float
		cosAlpha = (float) Math.cos(angle), 
		sinAlpha = (float) Math.sin(angle);

		result.x = p.x*cosAlpha + p.y*sinAlpha;
		result.y = -p.x*sinAlpha + p.y*cosAlpha;
		
		return result;		
		
	}
	
	public static MPoint rotate(float x, float y, float angle){
		return rotate(new MPoint(x, y), angle);
	}
	
	/**
	 * ua and ub are the fractions along each segment where the two lines meet; both in [0,1] means
	 * a crossing, touching endpoints included. Parallel or collinear segments give znamen 0 and
	 * return false, even when they overlap.
	 */
	public static boolean linesCross(MPoint s1, MPoint f1, MPoint s2, MPoint f2){
		float
		znamen = (f2.y-s2.y)*(f1.x-s1.x)-(f2.x-s2.x)*(f1.y-s1.y), 
		ua = (f2.x-s2.x)*(s1.y-s2.y)-(f2.y-s2.y)*(s1.x-s2.x), 
		ub = (f1.x-s1.x)*(s1.y-s2.y)-(f1.y-s1.y)*(s1.x-s2.x);
		
		if (znamen==0) return false;
		ua /= znamen;
		ub /= znamen;
		return (ua<=1&&ua>=0&&ub<=1&&ub>=0);		
		
	}
	
	/**
	 * j trails i, so the first pass tests the closing edge from the last vertex. The half-open y
	 * test rejects horizontal edges before the division, so it never divides by zero; an empty
	 * array returns false.
	 */
	public static boolean pointInPoly(MPoint[] poly, MPoint p) {
		
	    int j = poly.length - 1;
	    boolean res = false;
	    
	    for (int i = 0; i < poly.length; i++) {
	        if (((poly[i].y <= p.y && p.y < poly[j].y) || (poly[j].y <= p.y && p.y < poly[i].y))
	        	 && (p.x < (poly[j].x - poly[i].x) * (p.y - poly[i].y) / (poly[j].y - poly[i].y) + poly[i].x)) {
	            //общий результат функции будет изменяться на противоположный каждый раз
	            //когда проведенный из точки луч пересечет одну из сторон многоугольника 
	            res = !res;
	        }
	        j = i;
	    }

	    return res;
	}
	
	public static boolean pointInPoly(MPoint[] poly, float x, float y) {
		return pointInPoly(poly, new MPoint(x, y));
	}
	
	/**
	 * Only vertices are tested, poly2's inside poly1 and then poly1's inside poly2, so shapes
	 * crossing like a plus sign with no vertex inside the other give false.
	 */
	public static boolean polyCross(MPoint[] poly1, MPoint[] poly2){
		MPoint p = new MPoint(0, 0);
		
		int j = poly1.length - 1;
	    boolean res = false;
	    
		for (int ii = 0; ii < poly2.length; ii++){
		
			p.setXY(poly2[ii].x, poly2[ii].y);
		    j = poly1.length - 1;
		    res = false;
		    
		    for (int i = 0; i < poly1.length; i++) {
		        if (((poly1[i].y <= p.y && p.y < poly1[j].y) || (poly1[j].y <= p.y && p.y < poly1[i].y))
		        	 && (p.x < (poly1[j].x - poly1[i].x) * (p.y - poly1[i].y) / (poly1[j].y - poly1[i].y) + poly1[i].x)) {
		            //общий результат функции будет изменяться на противоположный каждый раз
		            //когда проведенный из точки луч пересечет одну из сторон многоугольника 
		            res = !res;
		        }
		        j = i;
		    }
		    if (res) return true;
			
		}
	    
		for (int ii = 0; ii < poly1.length; ii++){
		
			p.setXY(poly1[ii].x, poly1[ii].y);
		    j = poly2.length - 1;
		    res = false;
		    
		    for (int i = 0; i < poly2.length; i++) {
		        if (((poly2[i].y <= p.y && p.y < poly2[j].y) || (poly2[j].y <= p.y && p.y < poly2[i].y))
		        	 && (p.x < (poly2[j].x - poly2[i].x) * (p.y - poly2[i].y) / (poly2[j].y - poly2[i].y) + poly2[i].x)) {
		            //общий результат функции будет изменяться на противоположный каждый раз
		            //когда проведенный из точки луч пересечет одну из сторон многоугольника 
		            res = !res;
		        }
		        j = i;
		    }
		    if (res) return true;
			
		}
	    
		return false;
		
	}
	/**
	 * acos against (100,0) gives 0..π; when dy > 0 the cross product is negative and the result
	 * becomes 2π minus it. Example: an offset of (0,1) gives 3π/2 and (0,-1) gives π/2; a
	 * zero-length vector returns 0.
	 */
	public static float angleVector(float x1, float y1, float x2, float y2){

		MVector 
		vector1	= new MVector(x1, y1, x2, y2),
		vector2 = new MVector(x1, y1, x1+100, y1);

		if (vector1.dx == 0 && vector1.dy == 0) return 0;
		
		float result = (float) Math.acos((vector1.dx * vector2.dx + vector1.dy * vector2.dy)/
					   (Math.sqrt(vector1.dx*vector1.dx + vector1.dy*vector1.dy) * 
							   Math.sqrt(vector2.dx*vector2.dx + vector2.dy*vector2.dy)));

		if (vector1.dx*vector2.dy - vector2.dx*vector1.dy < 0) {
			result = (float) (2 * Math.PI - result);
		}
		
		return result;
		
	}
	
	/**
	 * Smallest power of two not below num, at least 2: 1 gives 2, 5 gives 8, 8 gives 8.
	 */
	public static int pow2(int num){
	    int powOf2num = 2;
	    while (powOf2num < num) {
	      powOf2num *= 2; // double powOf2num each time in the loop
	    }
	    return powOf2num;
}
	
}
