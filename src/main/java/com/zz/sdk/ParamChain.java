package com.zz.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A chain of named levels of key/value settings; a key not set on a level is looked up on its
 * parents.
 */
public class ParamChain {

	private final String name;
	private final ParamChain parent;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public ParamChain(String name, ParamChain parent) {
		this.name = name;
		this.parent = parent;
	}

	/** This level or the nearest parent named {@code levelName}; null if none is. */
	public ParamChain getParent(String levelName) {
		for (ParamChain p = this; p != null; p = p.parent) {
			// A level with a null name matches only a null levelName.
			if (p.name == null ? levelName == null : p.name.equals(levelName))
				return p;
		}
		return null;
	}

	public synchronized void add(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		for (ParamChain p = this; p != null; p = p.parent) {
			// Each level is locked on its own, the same lock add uses; no two are held at once.
			synchronized (p) {
				// This checks containsKey, not for null, so a key set to null on a nearer level
				// hides the parents' value.
				if (p.values.containsKey(key))
					return p.values.get(key);
			}
		}
		return null;
	}
}
