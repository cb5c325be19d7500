/*
 * Eagerly created singleton for local file handling. unZip checks that the archive exists and that
 * the target directory exists or can be created, and only then calls ZipUtil. checkMD5 compares a
 * file's digest with an expected value, and open reads the file's extension without acting on it.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.FileService;

import com.eltario.baseabilitysdk.utils.fileutils.FileUtils;
import com.eltario.baseabilitysdk.utils.fileutils.ZipUtil;

/**
 * 描述：文件处理服务
 */
public class FileService {

    /**
     * 饿汉单例模式
     */
    private static final FileService fileService = new FileService();

    private FileService() {
    }

    public static FileService getInstance() {
        return fileService;
    }

    /**
     * 根据文件类型打开文件（目前未实现，始终返回false）
     *
     * @param filePath
     * @return
     */
    public boolean open(String filePath) {
        String extension = FileUtils.getFileExtension(filePath);
        switch (extension) {
            case "html":

                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 解压文件
     *
     * @param resPath
     * @param destOrExistDirPath
     * @return
     */
    public boolean unZip(String resPath, String destOrExistDirPath) {
        // 检查文件是否存在
        if (!FileUtils.isFileExists(resPath)) {
            return false;
        }
        // 创建或者解压路径 目录
        if (!FileUtils.createOrExistsDir(destOrExistDirPath)) {
            return false;
        }
        // ZipUtil.unZipFile takes the destination directory first and the archive second, the
        // reverse of this method's parameter order.
        return ZipUtil.unZipFile(destOrExistDirPath, resPath);
    }

    /**
     * 比较文件md5
     *
     * @param compareMd5
     * @param path
     * @return
     */
    public boolean checkMD5(String compareMd5, String path) {
        // 为空返回""
        String realMd5 = FileUtils.getFileMD5ToString(path) == null ? "" : FileUtils.getFileMD5ToString(path).toLowerCase();
        // The comparison ignores case on both sides; compareMd5 must not be null, because
        // toLowerCase is called on it.
        if (compareMd5.toLowerCase().equals(realMd5)) {
            return true;
        } else {
            return false;
        }
    }
}
