/*
 * Callback that adds to an ArcList using a supplied Random.
 */
package net;

import java.util.Random;

interface Generator {
   void generate(ArcList arcs, Random random);
}
