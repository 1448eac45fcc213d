/*
 * ArrayList of DirectionalNode with a private constructor, so only this class can create
 * instances.
 */
package net;

import java.util.ArrayList;

class NodeList extends ArrayList<DirectionalNode> {
	private NodeList() {
	}
}
