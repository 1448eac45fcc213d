package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Schedules components by priority and runs them periodically.
 *
 */
public class RequestQueue {

  private static final Logger LOGGER;
  private List<Binding> entries = Lists.newArrayList();
  private List<Binding> pending = Lists.newArrayList();
  private final Profiler channel;
  private int tick;
  private int interval = 3;
  private static final String[] STRINGS;

  static {
    int lvl = 108;
    String encoded = "";
    int length = encoded.length();
    char chunk = '\b';
    String[] references = new String[2];
    int i = 0;
    int j = -1;
    while (true) {
      j++;
      char[] charSystem = encoded.substring(j, j + chunk).toCharArray();
      for (int k = 0, len = charSystem.length; k < len; k++) {
        int charVal = charSystem[k];
        int charModulus = 0;
        switch (k % 7) {
          case 0:
            charModulus = 102;
            break;
          case 1:
            charModulus = 76;
            break;
          case 2:
            charModulus = 3;
            break;
          case 3:
            charModulus = 1;
            break;
          case 4:
            charModulus = 2;
            break;
          case 5:
            charModulus = 53;
            break;
          default:
            charModulus = 4;
        }
        charVal ^= charModulus ^ lvl;
        charSystem[k] = (char) charVal;
      }
      references[i++] = new String(charSystem).intern();
      if ((j += chunk) < length) {
        // the next chunk's length is stored in front of it
        chunk = encoded.charAt(j);
        continue;
      }
      break;
    }
    STRINGS = references;
    LOGGER = LogManager.getLogger();
  }

  /**
   * Constructs a new request queue.
   *
   * @param profiler The profiler to use.
   */
  public RequestQueue(Profiler profiler) {
    this.channel = profiler;
  }

  /**
   * Adds a new component that should be run periodically.
   *
   * @param priority The component's priority.
   * @param component The component to schedule.
   */
  public void addEntry(int priority, GameComponent component) {
    this.entries.add(new Binding(this, priority, component));
  }

  /**
   * Cancels running the specified component. If it is already running, will stop it.
   *
   * @param component The component to cancel.
   */
  public void cancelFor(GameComponent component) {
    boolean x = GameComponent.isNotInitialized();
    Iterator<Binding> iterator = this.entries.iterator();

    Binding binding;
    while (iterator.hasNext()) {
      binding = (Binding) iterator.next();
      if (binding.target == component) {
        if (this.pending.contains(binding) && !x) {
          binding.target.stop();
          this.pending.remove(binding);
        }
        iterator.remove();
      }

      if (x) {
        break;
      }
    }
  }

  /**
   * Ticks all components which should be run, removing/adding ones which have changed to/from being
   * runnable.
   */
  public void update() {
    boolean x = GameComponent.isNotInitialized();
    this.channel.startSection(STRINGS[1]);
    boolean hasCurrentItem;
    Iterator<Binding> iterator;
    Binding binding;
    if (!x && this.tick++ % this.interval == 0) {
      iterator = this.entries.iterator();

      while (iterator.hasNext()) {
        binding = (Binding) iterator.next();
        hasCurrentItem = this.pending.contains(binding);
        if (hasCurrentItem) {
          if (this.canRun(binding) && this.isReady(binding)) {
            continue;
          }
          binding.target.stop();
          this.pending.remove(binding);
        }

        if (this.canRun(binding) && binding.target.checkReady()) {
          binding.target.start();
          this.pending.add(binding);
        }
      }
    } else {
      iterator = this.pending.iterator();

      while (iterator.hasNext()) {
        binding = (Binding) iterator.next();
        if (!x) {
          if (this.isReady(binding)) {
            continue;
          }
          binding.target.stop();
        }
        iterator.remove();

        if (x) {
          break;
        }
      }
    }

    this.channel.endSection();
    this.channel.startSection(STRINGS[0]);
    iterator = this.pending.iterator();

    while (iterator.hasNext()) {
      binding = (Binding) iterator.next();
      binding.target.update();
      if (x) {
        return;
      }
    }
    this.channel.endSection();

  }

  /**
   * Tests whether the specified component can run.
   *
   * @param component The component to test.
   * @return {@code true} if it should be ready to run.
   */
  private boolean isReady(Binding component) {
    return component.target.isReady();
  }

  /**
   * Tests whether the specified component can run.
   *
   * @param candidate The candidate component to test.
   * @return {@code true} if it should be ready to run.
   */
  private boolean canRun(Binding candidate) {
    boolean x = GameComponent.isInitialized();
    Iterator<Binding> iterator = this.entries.iterator();

    Binding active;
    while (iterator.hasNext()) {
      active = (Binding) iterator.next();
      if (!x) {
        return (active.index & 1) != 0;
      }
      if (active == candidate) {
        continue;
      }

      if (candidate.index >= active.index) {
        if (!this.isCompatible(candidate, active) && this.pending.contains(active)) {
          return false;
        }
      } else if (!active.target.isEnabled() && this.pending.contains(active)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Tests whether two components share no flags.
   *
   * @param cTestA The first component to test.
   * @param cTestB The second component to test.
   * @return {@code true} if the components do not overlap.
   */
  private boolean isCompatible(Binding cTestA, Binding cTestB) {
    boolean x = GameComponent.isInitialized();
    int testA = cTestA.target.getFlags() & cTestB.target.getFlags();
    return x ? testA == 0 : (testA & 1) != 0;
  }
}
