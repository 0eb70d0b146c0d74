/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves: a platform that
 * content is shared to (a social network).
 */
package cn.sharesdk.framework;

public abstract class Platform {
}
