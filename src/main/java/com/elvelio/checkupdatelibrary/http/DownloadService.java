package com.elvelio.checkupdatelibrary.http;

public class DownloadService {

}
