package com.qk.location;

import java.util.ArrayList;
import java.util.List;

public class CopyOfLocationWifiHandler$ScanWifiInfo
{
  final CopyOfLocationWifiHandler handler;
  public String mac;
  public List listRssi;

  public CopyOfLocationWifiHandler$ScanWifiInfo(CopyOfLocationWifiHandler handler, String mac)
  {
    super();
    this.handler = handler;
    this.mac = new String(mac);
    this.listRssi = new ArrayList();
  }

  public void addNewRssi(int rssi) {
    this.listRssi.add(Integer.valueOf(rssi));

    // keep only the latest three readings
    if (this.listRssi.size() > 3)
      this.listRssi.remove(0);
  }

  public int getAvergerRssi()
  {
    int rssi = 0;
    int nCount = this.listRssi.size();
    if (0 != nCount) {

      int sum = 0;
      for (int i = 0; i < nCount; i++) {
        sum += ((Integer)this.listRssi.get(i)).intValue();
      }
      rssi = sum / this.listRssi.size();
    }
    return rssi;
  }
}
