/*
 * Holds one shared map behind INSTANCE; get returns null for absent keys and stored nulls alike,
 * which containsKey tells apart.
 */
package com.pellatia.shared;

import java.util.HashMap;
import java.util.Map;

public enum DataHolder implements IDataHolder {
  INSTANCE;

  private Map<String, Object> map = new HashMap<>();

  @Override
  public boolean containsKey(String key) {
    return map.containsKey(key);
  }

  @Override
  public Object get(String key) {
    return map.get(key);
  }

  @Override
  public void put(String key, Object value) {
    map.put(key, value);
  }
}
