package com.eltario.baseabilitysdk.ability.baseability;

import com.eltario.baseabilitysdk.abilitypresenterservice.FileService.FileService;

/**
 * Des 文档处理
 */

public class FileAbility {

    /**
     * 打开文件
     * @param Url
     * @return
     */
    public boolean open(String Url){
        // Each method returns the FileService result unchanged, so false signals failure.
        return FileService.getInstance().open(Url);
    }

    /**
     * 解压文件
     * @param zipFilePath
     * @param targetPath
     * @return
     */
    public boolean unZip(String zipFilePath, String targetPath){
        return FileService.getInstance().unZip(zipFilePath,targetPath);
    }

    /**
     * 检验文档MD5是否正确
     * @param filePath
     * @param md5File
     * @return
     */
    public boolean checkMD5(String filePath,String md5File){
        return FileService.getInstance().checkMD5(filePath,md5File);
    }
}
