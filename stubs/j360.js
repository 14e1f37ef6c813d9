/* Stands in for the j360 jQuery plugin (360-degree product view): inside each matched element
   one <img> is shown at a time, and a mouse or touch drag steps to the next or previous frame
   every 10 pixels, by the direction of the drag. */
(function ($) {
    $.fn.j360 = function () {
        return this.each(function () {
            var frames = $(this).find('img'), shown = 0, lastX = null;
            if (frames.length === 0) {
                return;
            }
            function show(i) {
                shown = (i + frames.length) % frames.length;
                frames.hide().eq(shown).show();
            }
            function pageX(e) {
                var touches = e.originalEvent && e.originalEvent.touches;
                return touches && touches.length ? touches[0].pageX : e.pageX;
            }
            $(this).bind('mousedown touchstart', function (e) {
                lastX = pageX(e);
                e.preventDefault();
            });
            $(document).bind('mousemove touchmove', function (e) {
                if (lastX === null) {
                    return;
                }
                var x = pageX(e);
                for (; x - lastX >= 10; lastX += 10) {
                    show(shown + 1);
                }
                for (; lastX - x >= 10; lastX -= 10) {
                    show(shown - 1);
                }
            });
            $(document).bind('mouseup touchend', function () {
                lastX = null;
            });
            show(0);
        });
    };
})(jQuery);
