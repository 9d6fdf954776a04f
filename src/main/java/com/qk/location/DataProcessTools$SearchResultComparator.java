package com.qk.location;

import java.util.Comparator;

public class DataProcessTools$SearchResultComparator
  implements Comparator<Integer>
{
  public int compare(Integer i1, Integer i2)
  {
    return i1.intValue() > i2.intValue() ? 1 : (i1.intValue() < i2.intValue() ? -1 : 0);
  }
}
