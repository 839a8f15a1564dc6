package com.pellatia.shared;

/**
 * A key/value store of objects handed between screens.
 */
public interface IDataHolder {
  boolean containsKey(String key);

  Object get(String key);

  void put(String key, Object value);
}
