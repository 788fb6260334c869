package galsalia.tv.whtv.tools;

public class Crypto {
}
