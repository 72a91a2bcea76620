// 正文页脚本: HomeDetailsActivity calls setImgSize() and replaceImg() when the page has loaded.

// 图片宽度适配屏幕
function setImgSize() {
    var imgs = document.getElementsByTagName('img');
    for (var i = 0; i < imgs.length; i++) {
        imgs[i].style.maxWidth = '100%';
        imgs[i].style.height = 'auto';
    }
}

// 加载失败的图片换成占位色块, 以免留下破图标
function replaceImg() {
    var imgs = document.getElementsByTagName('img');
    for (var i = 0; i < imgs.length; i++) {
        if (imgs[i].complete && imgs[i].naturalWidth === 0) {
            imgs[i].removeAttribute('src');
            imgs[i].style.background = '#EEEEEE';
            imgs[i].style.width = '100%';
            imgs[i].style.minHeight = '120px';
        }
    }
}
