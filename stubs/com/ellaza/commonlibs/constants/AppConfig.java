// Replacement of the maker's common library (not served): base of the app's constants/AppConfig.
package com.ellaza.commonlibs.constants;

/**
 * 配置文件基类
 */
public class AppConfig {
}
