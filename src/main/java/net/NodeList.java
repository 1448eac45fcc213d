package net;

import java.util.ArrayList;

class NodeList extends ArrayList<PlacedFeature> {
	private NodeList() {
	}
}
