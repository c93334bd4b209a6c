/*
 * Animates a View's rotation or translation with Rebound springs. forView makes a new animator,
 * stores it in the static instance and creates the shared SpringSystem on first use; each animate
 * call builds springs from that system with the bounciness-8, speed-2 config, and their listeners
 * copy each spring's value onto the view until it rests and is destroyed.
 */
package app.camera.preview;

import android.view.View;

import app.util.LogUtils;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public class ViewSpringAnimator {
  /**
   * Stays null until forView runs, so forView must come before any animate call on an animator.
   */
  public static SpringSystem springSystem;
  public SpringConfig spring = SpringConfig.fromBouncinessAndSpeed(8.0, 2.0);//弹簧参数
  public double previousX = -1.0;
  public double previousY = -1.0;
  public static ViewSpringAnimator instance;

  public View view;
  /**
   * When true, a spring activating exactly at its start or end value gets the opposite point as
   * its new target, so the translation swings back the other way.
   */
  public boolean attached = false;//是否动画

  public ViewSpringAnimator(View v) {
    this.view = v;
  }

  /**
   * Class-level synchronization means concurrent first calls create only one SpringSystem; each
   * call replaces instance.
   */
  public static synchronized ViewSpringAnimator forView(View view) {
    instance = new ViewSpringAnimator(view);
    if (springSystem==null) {
      springSystem = SpringSystem.create();
    }
    return instance;
  }

    /**
     * 角度动画效果
     * @param startAng
     * @param endAng
     */
  public ViewSpringAnimator animateRotation(float startAng, float endAng) {
    final Spring anim = springSystem.createSpring();
    anim.setSpringConfig(spring);
    anim.setCurrentValue(startAng);
    anim.setEndValue(endAng);
    anim.addListener(new SpringListener() {
      @Override
      public void onSpringUpdate(Spring animation) {
        view.setRotation((float) animation.getCurrentValue());
      }
      @Override
      public void onSpringAtRest(Spring animation) {
        animation.destroy();
      }
      @Override
      public void onSpringActivate(Spring animation) {}
      @Override
      public void onSpringEndStateChange(Spring animation) {}
    });
    // The spring is only at rest here when start equals end, e.g. 90 to 90; it is then destroyed
    // without moving the view.
    if (anim.isAtRest()) {
      anim.destroy();
    }
    return this;
  }

  /**
   * 变化动画
   * @param startX
   * @param startY
   * @param endX
   * @param endY
   * @return
   */
  public ViewSpringAnimator animateTranslation(double startX, double startY, double endX, double endY) {
    LogUtils.logError("----startTranslationAnim----startX="+startX+",startY="+startY+",endX="+endX+",endY="+endY);
    final Spring springX = springSystem.createSpring();
    final Spring springY = springSystem.createSpring();
    springX.setSpringConfig(spring);
    springY.setSpringConfig(spring);
    // One spring per axis, so X and Y settle independently and each listener writes only its own
    // translation.
    springX.setCurrentValue(startX);//init x
    springY.setCurrentValue(startY);//init y
    springX.setEndValue(endX);
    springY.setEndValue(endY);
    springX.addListener(new SpringListener() {
      @Override
      public void onSpringUpdate(Spring animation) {
        view.setTranslationX((float)animation.getCurrentValue());
      }

      @Override
      public void onSpringAtRest(Spring springAnimation) {
        springAnimation.destroy();
      }

      @Override
      public void onSpringActivate(Spring springAnimation) {
        if (attached){
          // Exact double match: resting at endX gives startX as the new target, resting at startX
          // gives endX; other values change nothing.
          if (springAnimation.getCurrentValue() == startX){
            springX.setEndValue(endX);
          } else if (springAnimation.getCurrentValue() == endX){
            springX.setEndValue(startX);
          }
        }
      }

      @Override
      public void onSpringEndStateChange(Spring springAnimation) {
      }
    });
    springY.addListener(new SpringListener() {
      @Override
      public void onSpringUpdate(Spring animation) {
        view.setTranslationY((float)animation.getCurrentValue());
      }
      @Override
      public void onSpringAtRest(Spring animation) {
        animation.destroy();
      }
      @Override
      public void onSpringActivate(Spring animation) {
        if (attached){
          if (animation.getCurrentValue() == startY){
            springY.setEndValue(endY);
          } else if (animation.getCurrentValue() == endY){
            springY.setEndValue(startY);
          }
        }
      }
      @Override
      public void onSpringEndStateChange(Spring animation) {}

    });
    // Checked per axis, so an axis whose start equals its end is destroyed while the other still
    // runs.
    if (springX.isAtRest()) {
      springX.destroy();
    }
    if (springY.isAtRest()) {
      springY.destroy();
    }
    return this;
  }

}
