package com.eltario.baseabilitysdk.entity.dbEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class InstalledAppInfo {
    @Id
    String pkgName;
    int platform;
    String versionName;
    String versionCode;
    String engineVersion;
    @Property(nameInDb = "appname")
    String appname;
    @Property(nameInDb = "dlpType")
    int dlpType;

    @Generated(hash = 2109999221)
    public InstalledAppInfo(String pkgName, int platform, String versionName,
            String versionCode, String engineVersion, String appname,
            int dlpType) {
        this.pkgName = pkgName;
        this.platform = platform;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.engineVersion = engineVersion;
        this.appname = appname;
        this.dlpType = dlpType;
    }

    @Generated(hash = 974896630)
    public InstalledAppInfo() {
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getEngineVersion() {
        return this.engineVersion;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public String getAppname() {
        return this.appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getDlpType() {
        return this.dlpType;
    }

    public void setDlpType(int dlpType) {
        this.dlpType = dlpType;
    }
}
